/*
 * Checks the stored-date helpers in DateUtils against timestamps written straight into SpHelper
 * under the key "date".
 */
package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlaza.common.utils.model.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Test
    public void sameDayIsTrueOnlyForADateStoredToday() throws InterruptedException {
        assertFalse(DateUtils.isSameDayAsToday("date"));
        DateUtils.storeCurrentDate("date");
        // The short sleep makes the check run at a later millisecond than the store.
        Thread.sleep(2);
        assertTrue(DateUtils.isSameDayAsToday("date"));

        SpHelper.putLong("date", System.currentTimeMillis() - 2 * DAY);
        assertFalse(DateUtils.isSameDayAsToday("date"));
    }

    @Test
    public void withinDayCountCountsWholeDays() {
        assertFalse(DateUtils.isWithinDayCount("date", 2));
        // One day ago is within 2 days but not within 1, so a count of N covers less than N whole
        // days.
        SpHelper.putLong("date", System.currentTimeMillis() - DAY);
        assertTrue(DateUtils.isWithinDayCount("date", 2));
        assertFalse(DateUtils.isWithinDayCount("date", 1));

        // A stored date in the future is not within range, even for 5 days.
        SpHelper.putLong("date", System.currentTimeMillis() + DAY);
        assertFalse(DateUtils.isWithinDayCount("date", 5));
    }
}
