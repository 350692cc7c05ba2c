/*
 * Formats amounts for display with US symbols and truncating rounding. The balance formatters take
 * cents and divide by 100 and by App's currency factor; formatBalance and formatCompactCount
 * shorten large values with K or M, while formatBalanceFull and formatWithGrouping show the whole
 * grouped number.
 */
package com.evlaza.unitygame.utils;

import android.text.TextUtils;

import com.evlaza.unitygame.app.App;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberFormatUtils {
    /**
     *
     * @param value cent unit
     * @return format string with M or K suffix for large values
     */
    public static String formatBalance(long value) {
        if (value == 0) {
            return "0";
        }

        // With a currency factor of 1, the thresholds are 100,000,000 cents (one million) and
        // 100,000 cents (one thousand); 250,000,000 cents becomes 2.5 million, and the ",###"
        // pattern truncates it to 2M.
        if (value / App.getInstance().getCurrencyFactor() >= 100000000L) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value / 1000000.0 / 100 / App.getInstance().getCurrencyFactor())
                + "M";
        } else if (value / App.getInstance().getCurrencyFactor() >= 100000L) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###.#", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            // With factor 1, 199,999 cents is 1.99999 thousand and prints as 1.9K, since
            // RoundingMode.DOWN never rounds up to 2K.
            return decimalFormat.format(value / 1000.0 / 100 / App.getInstance().getCurrencyFactor())
                + "K";
        } else {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###.##", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            // Below one thousand units up to two decimals are kept: 99,999 cents with factor 1
            // prints 999.99.
            String result = decimalFormat.format(value / 100.0 / App.getInstance().getCurrencyFactor());
            // A "0.00" result is reported as "0", like a zero input.
            if (TextUtils.equals(result, "0.00")) {
                return "0";
            }
            return result;
        }
    }

    /**
     *
     * @return format string ##,###
     */
    public static String formatWithGrouping(long value) {
        // Groups thousands with commas, e.g. 1234567 gives 1,234,567.
        DecimalFormat decimalFormat =
            new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);

        return decimalFormat.format(value);
    }

    /**
     * @return format string with M or K suffix for large values
     */
    public static String formatCompactCount(long value) {
        if (value == 0) {
            return "0";
        }

        // Same cut-offs as the balance version but on the raw count: 1,500,000 gives 1M, 1,234
        // gives 1.2K and 999 gives 999; negative values always take the last branch.
        if (value >= 1000000) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value / 1000000.0) + "M";
        } else if (value >= 1000) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###.#", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value / 1000.0) + "K";
        } else {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value);
        }
    }

    /**
     *
     * @param value cent unit
     * @return format string without suffix
     */
    public static String formatBalanceFull(long value) {
        if (value == 0) {
            return "0";
        }

        // Same thresholds as formatBalance, but only the number of decimals changes and no suffix
        // is added: with factor 1, 250,000,000 cents prints 2,500,000 and 123,456 cents prints
        // 1,234.5.
        if (value / App.getInstance().getCurrencyFactor() >= 100000000L) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value / 100.0 / App.getInstance().getCurrencyFactor());
        } else if (value / App.getInstance().getCurrencyFactor() >= 100000L) {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###.#", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(value / 100.0 / App.getInstance().getCurrencyFactor());
        } else {
            DecimalFormat decimalFormat =
                new DecimalFormat(",###.##", DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            String result = decimalFormat.format(value / 100.0 / App.getInstance().getCurrencyFactor());
            if (TextUtils.equals(result, "0.00")) {
                return "0";
            }
            return result;
        }
    }
}
