/*
 * Reads ad counts and intervals from SpHelper under fixed keys, passing a built-in default with
 * each call; only the two play intervals are clamped.
 */
package com.evlaza.unitygame.utils;

import com.evlaza.common.utils.model.SpHelper;

/**
 * The counts and intervals that AdShowRules applies, read from the stored ad configuration with
 * the app's defaults. The level-play and slot-play intervals are never 0, since the rules divide
 * by them.
 */
public final class AdConfig {

    private AdConfig() {
    }

    /**
     * Returned as stored, so a stored 0 or negative count comes back unchanged; the other
     * unclamped getters behave the same way.
     */
    public static long getCloseEarnDialogCount() {
        return SpHelper.getLong("ad_config_close_earn_dialog_count", 3);
    }

    public static long getCloseEarnDialogDayCount() {
        return SpHelper.getLong("ad_config_close_earn_dialog_day_count", 1);
    }

    public static long getCloseSplashDialogCount() {
        return SpHelper.getLong("ad_config_close_splash_dialog_count", 2);
    }

    public static long getLevelPlayInterval() {
        // Clamps the result to at least 1: a stored 0 or -4 yields 1, while a stored 5 stays 5.
        return Math.max(1, SpHelper.getLong("ad_config_level_play_interval", 3));
    }

    public static long getQuitSpinInterval() {
        return SpHelper.getLong("ad_config_quit_spin_interval", 2);
    }

    public static long getSlotPlayInterval() {
        return Math.max(1, SpHelper.getLong("ad_config_slot_play_interval", 3));
    }
}
