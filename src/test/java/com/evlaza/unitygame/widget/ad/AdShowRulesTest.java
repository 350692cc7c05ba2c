/*
 * Checks AdShowRules through the values it keeps in SpHelper and SpConfig. The tests cover a quota
 * that stops at zero, the refer switch, and the call counts at which each prompt comes up. They
 * also check that zero settings turn prompts off without advancing their counters. The intervals
 * traced here are those seen when no settings have been written.
 */
package com.evlaza.unitygame.widget.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlaza.common.utils.model.SpConfig;
import com.evlaza.common.utils.model.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdShowRulesTest {

    @Test
    public void anEmptyQuotaIsNotConsumedBelowZero() {
        SpHelper.putInt("treasure_box_show_ad_left_count", 0);
        AdShowRules.consumeTreasureBoxAdCount();
        // The -1 default tells an unset key apart from a stored 0.
        assertEquals(0, SpHelper.getInt("treasure_box_show_ad_left_count", -1));
    }

    @Test
    public void adsFollowTheUserOriginUnlessShowByReferIsOff() {
        // With nothing set, ads are shown by refer.
        assertTrue(AdShowRules.isShowAdByRefer());

        AdShowRules.setUserOrigin(false);
        assertFalse(AdShowRules.isShowAdByRefer());
        // Turning the refer rule off makes isShowAdByRefer true even for this origin.
        SpConfig.put("show_by_refer", false);
        assertTrue(AdShowRules.isShowAdByRefer());
    }

    @Test
    public void countersShowAtTheirIntervals() throws InterruptedException {
        boolean[] levelPlays = new boolean[6];
        for (int i = 0; i < 6; i++) {
            levelPlays[i] = AdShowRules.shouldShowAdOnLevelPlay();
        }
        // Out of six calls, only the 3rd and 6th are true, an interval of three.
        assertEquals("[false, false, true, false, false, true]", java.util.Arrays.toString(levelPlays));
        // The quit-spin prompt comes up every second call, the splash dialog every third, and the
        // close-earn dialog on the fourth.
        assertFalse(AdShowRules.shouldShowAdOnQuitSpin());
        assertTrue(AdShowRules.shouldShowAdOnQuitSpin());
        assertFalse(AdShowRules.shouldShowSplashCloseDialog());
        assertFalse(AdShowRules.shouldShowSplashCloseDialog());
        assertTrue(AdShowRules.shouldShowSplashCloseDialog());

        assertFalse(AdShowRules.shouldShowCloseEarnDialogSplash());
        assertFalse(AdShowRules.shouldShowCloseEarnDialogSplash());
        assertFalse(AdShowRules.shouldShowCloseEarnDialogSplash());
        assertTrue(AdShowRules.shouldShowCloseEarnDialogSplash());
        Thread.sleep(2);
        assertFalse(AdShowRules.shouldShowCloseEarnDialogSplash());
    }

    @Test
    public void zeroSettingsDisableTheirRulesWithoutCounting() {
        // The zeros are written as longs under the ad_config keys that the rules read.
        SpHelper.putLong("ad_config_quit_spin_interval", 0);
        SpHelper.putLong("ad_config_close_splash_dialog_count", 0);
        SpHelper.putLong("ad_config_close_earn_dialog_day_count", 0);
        SpHelper.putLong("ad_config_slot_play_interval", 0);

        assertFalse(AdShowRules.shouldShowAdOnQuitSpin());
        assertFalse(AdShowRules.shouldShowSplashCloseDialog());
        assertFalse(AdShowRules.shouldShowCloseEarnDialogSplash());
        // The counters stay at 0, so a disabled rule does not count its calls.
        assertEquals(0, SpHelper.getLong("quit_spin_or_withdraw_count", 0));
        assertEquals(0, SpHelper.getLong("close_earn_dialog_count", 0));
        // A zero slot-play interval does not disable that rule: the call still shows.
        assertTrue(AdShowRules.shouldShowAdOnSlotPlay());
    }
}
