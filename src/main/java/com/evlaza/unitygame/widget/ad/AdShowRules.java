/*
 * Static rules that decide when ads and ad-related dialogs appear, backed by counters and dates
 * kept in SpHelper, KeyValueStore and DateUtils. Daily quotas reset to 5 on the first read of a
 * new day, and the consume methods decrement them. Trigger checks bump a persisted counter on
 * every call and compare it with thresholds or intervals from AdConfig, so calling a check without
 * acting on its result still uses up a turn.
 */
package com.evlaza.unitygame.widget.ad;

import com.evlaza.common.utils.model.KeyValueStore;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.unitygame.utils.AdConfig;
import com.evlaza.unitygame.utils.DateUtils;

public final class AdShowRules {

    /**
     * The reset happens only here, on read, so calling consumeGameShowAdCount first on a new day
     * decrements yesterday's leftover value.
     */
    public static int getGameShowAdLeftCount() {
        if (!DateUtils.isSameDayAsToday("game_show_ad_daily")) {
            DateUtils.saveCurrentDate("game_show_ad_daily");
            SpHelper.putInt("game_show_ad_left_count", 5);
        }
        return SpHelper.getInt("game_show_ad_left_count", 0);
    }

    public static int getTreasureBoxAdLeftCount() {
        if (!DateUtils.isSameDayAsToday("treasure_box_show_ad_daily")) {
            DateUtils.saveCurrentDate("treasure_box_show_ad_daily");
            SpHelper.putInt("treasure_box_show_ad_left_count", 5);
        }
        return SpHelper.getInt("treasure_box_show_ad_left_count", 0);
    }

    /**
     * Returns the user_origin flag (default true) while show_by_refer is true or unset; when
     * show_by_refer is false, ads show for every origin.
     */
    public static boolean isShowAdByRefer() {
        if (KeyValueStore.getBoolean("show_by_refer", true)) {
            return KeyValueStore.getBoolean("user_origin", true);
        } else {
            return true;
        }
    }

    public static boolean isUserOrigin() {
        return KeyValueStore.readBoolean("user_origin");
    }

    public static boolean isNonOrganicUser() {
        return !KeyValueStore.getBoolean("user_origin", true);
    }

    public static void setUserOrigin(boolean userOrigin) {
        KeyValueStore.putBoolean("user_origin", userOrigin);
    }

    /**
     * A config value of 0 for either setting turns this off. Example with count 3 and day count 2:
     * calls 1 to 3 return false; call 4 returns true and stores today unless DateUtils finds the
     * stored date within 2 days; later calls return true again only once that window has passed.
     */
    public static boolean shouldShowCloseEarnDialogSplash() {
        long conditionOfCount = AdConfig.getCloseEarnDialogCount();
        if (conditionOfCount == 0) {
            return false;
        }
        long conditionOfDayCount = AdConfig.getCloseEarnDialogDayCount();
        if (conditionOfDayCount == 0) {
            return false;
        }

        long closeCount = SpHelper.getLong("close_earn_dialog_count", 0) + 1;
        SpHelper.putLong("close_earn_dialog_count", closeCount);
        if (closeCount > conditionOfCount) {
            String key = "close_earn_dialog_splash_duration";
            if (!DateUtils.isWithinDayCount(key, conditionOfDayCount)) {
                DateUtils.storeCurrentDate(key);
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowAdOnLevelPlay() {
        long levelPlayCount = SpHelper.getLong("game_level_play_count", 0) + 1;
        SpHelper.putLong("game_level_play_count", levelPlayCount);

        // Example: with an interval of 4, the 4th, 8th and 12th plays return true.
        return levelPlayCount % AdConfig.getLevelPlayInterval() == 0;
    }

    public static boolean shouldShowAdOnQuitSpin() {
        // An interval of 0 turns this off before the counter moves, which also keeps the modulo
        // below from dividing by zero.
        if (AdConfig.getQuitSpinInterval() == 0) {
            return false;
        }

        long quitSpinCount = SpHelper.getLong("quit_spin_or_withdraw_count", 0) + 1;
        SpHelper.putLong("quit_spin_or_withdraw_count", quitSpinCount);

        return quitSpinCount % AdConfig.getQuitSpinInterval() == 0;
    }


    public static boolean shouldShowAdOnSlotPlay() {
        long slotPlayCount = SpHelper.getLong("slot_play_count", 0) + 1;
        SpHelper.putLong("slot_play_count", slotPlayCount);

        return slotPlayCount % AdConfig.getSlotPlayInterval() == 0;
    }

    public static boolean shouldShowSplashCloseDialog() {
        if (AdConfig.getCloseSplashDialogCount() == 0) {
            return false;
        }

        long launchCount = SpHelper.getLong("close_splash_dialog_count", 0) + 1;
        SpHelper.putLong("close_splash_dialog_count", launchCount);
        // Returns true on every call after the configured count; the first count calls return
        // false.
        return launchCount > AdConfig.getCloseSplashDialogCount();
    }

    public static void consumeGameShowAdCount() {
        int leftCount = SpHelper.getInt("game_show_ad_left_count", 0);
        // The count never goes below 0, and at 0 nothing is written.
        if (leftCount > 0) {
            leftCount -= 1;
            SpHelper.putInt("game_show_ad_left_count", Math.max(leftCount, 0));
        }
    }

    public static void consumeTreasureBoxAdCount() {
        int leftCount = SpHelper.getInt("treasure_box_show_ad_left_count", 0);
        if (leftCount > 0) {
            leftCount -= 1;
            SpHelper.putInt("treasure_box_show_ad_left_count", Math.max(leftCount, 0));
        }
    }
}
