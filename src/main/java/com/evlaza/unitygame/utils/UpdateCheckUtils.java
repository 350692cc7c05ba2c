/*
 * shouldCheckUpdate is the negation of DateUtils.isSameDayAsToday for KEY, and markUpdateChecked
 * saves the current date under that key. A check must therefore be marked for later calls on the
 * same day to skip it.
 */
package com.evlaza.unitygame.utils;

/**
 * The in-app update check runs at most once per calendar day.
 */
public final class UpdateCheckUtils {
    private static final String KEY = "in_app_update_checked";

    private UpdateCheckUtils() {
    }

    public static boolean shouldCheckUpdate() {
        return !DateUtils.isSameDayAsToday(KEY);
    }

    public static void markUpdateChecked() {
        DateUtils.saveCurrentDate(KEY);
    }
}
