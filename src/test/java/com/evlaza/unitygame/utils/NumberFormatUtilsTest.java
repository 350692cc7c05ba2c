/*
 * Checks the balance and count formatters at the values where their output changes form. It runs
 * under US first, then under en-IN, whose expectations fit balances divided by 500 instead of 100.
 */
package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilsTest {
    /**
     * JUnit builds a new instance for each test, so this holds the default as it was before that
     * test changed it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void formatsAtTheirThresholds() {
        Locale.setDefault(Locale.US);
        assertEquals("0", NumberFormatUtils.formatBalance(0));
        assertEquals("999.99", NumberFormatUtils.formatBalance(99999));
        // 99999 and 100000 show that balances are hundredths: 999.99 units stays plain, while 1000
        // units becomes 1K.
        assertEquals("1K", NumberFormatUtils.formatBalance(100000));
        assertEquals("1M", NumberFormatUtils.formatBalance(100000000));
        assertEquals("1,234,567", NumberFormatUtils.formatBalanceFull(123456789));
        assertEquals("1,234.5", NumberFormatUtils.formatBalanceFull(123456));

        assertEquals("1,234", NumberFormatUtils.formatWithGrouping(1234));
        assertEquals("999", NumberFormatUtils.formatCompactCount(999));
        // 1550 gives 1.5K and 2999999 gives 2M, so compact counts are cut down, not rounded up.
        assertEquals("1.5K", NumberFormatUtils.formatCompactCount(1550));
        assertEquals("2M", NumberFormatUtils.formatCompactCount(2999999));
    }

    @Test
    public void theIndianRegionDividesByItsCurrencyFactor() {
        Locale.setDefault(new Locale("en", "IN"));
        // 1000 / 500 = 2, and 500000 / 500 = 1000, the first value that is shown as 1K.
        assertEquals("2", NumberFormatUtils.formatBalance(1000));
        assertEquals("999.99", NumberFormatUtils.formatBalance(499999));
        assertEquals("1K", NumberFormatUtils.formatBalance(500000));
        assertEquals("0", NumberFormatUtils.formatBalanceFull(1));
    }
}
