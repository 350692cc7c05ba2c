/*
 * Drives the MaxMediation singleton under Robolectric, where AppLovinSdk.failNextLoads makes a
 * unit's next loads fail. The shared callback records each event as text in events. logged
 * extracts from the MAXMediation log which unit displayed or failed, and idle runs the main looper
 * so posted loads and callbacks complete.
 */
package com.evlaza.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MaxMediationTest {
    private final List<String> events = new ArrayList<>();
    private final RewardedAdCallback callback = new RewardedAdCallback() {
        @Override public void onRewarded() {
            events.add("rewarded");
        }

        @Override public void onFailed(int errorCode) {
            events.add("failed " + errorCode);
        }

        @Override public void onShown() {
            events.add("shown");
        }

        @Override public void onHidden() {
            events.add("hidden");
        }
    };
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MaxMediation.getInstance().setDebug(true);
    }

    @Test
    public void showsThroughThePrimaryUnitThenTheSubUnitElseFailsWith1000() {
        boolean[] initialized = {false};
        AppLovinSdk.failNextLoads("i1", 1);
        MaxMediation.getInstance().init(controller.get(), new MaxAdUnitConfig("r1", "r2", "i1", "b1"),
                configuration -> initialized[0] = true);
        idle();
        // The init listener only sets a flag, checked after an idle to show that init finished.
        assertTrue(initialized[0]);

        // Expected trace: show 1 displays r1. With r1's next load failing, show 2 falls back to
        // the sub unit r2. With r2's next load failing too, show 3 fails with 1000. Show 4
        // displays r1 again.
        AppLovinSdk.failNextLoads("r1", 1);
        show();
        AppLovinSdk.failNextLoads("r2", 1);
        show();
        show();
        show();
        assertEquals(Arrays.asList("shown", "rewarded", "hidden", "shown", "rewarded", "hidden",
                "failed 1000", "shown", "rewarded", "hidden"), events);
        // Callbacks do not name the unit, so the log gives the one displayed for each successful
        // show.
        assertEquals(Arrays.asList("r1", "r2", "r1"), logged("Rewarded Ad Displayed "));

        events.clear();
        MaxMediation.getInstance().showInterstitial(callback);
        idle();
        MaxMediation.getInstance().showInterstitial(callback);
        idle();
        // With i1's load made to fail once before init, the first interstitial show fails with
        // 1000. The second, after an idle, shows and closes.
        assertEquals(Arrays.asList("failed 1000", "shown", "hidden"), events);
    }

    @Test
    public void failedLoadsRetryAfterGrowingDelaysUntilTheActivityIsDestroyed() {
        AppLovinSdk.failNextLoads("i2", 100);
        // Only an interstitial unit is configured, and there is no init listener. The 100 failures
        // keep every load in this test failing.
        MaxMediation.getInstance().init(controller.get(), new MaxAdUnitConfig(null, null, "i2", null), null);
        idle();
        // Expected retry delays, in seconds, double from 2 and stop growing at 64. Each round
        // finds no new failure 1 ms before the delay ends and exactly one when it does.
        for (int seconds : new int[] {2, 4, 8, 16, 32, 64, 64}) {
            int failures = logged("Interstitial Ad Load Failed ").size();
            // idleFor advances the main looper's clock and runs whatever falls due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).minusMillis(1));
            assertEquals(failures, logged("Interstitial Ad Load Failed ").size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(failures + 1, logged("Interstitial Ad Load Failed ").size());
        }

        controller.destroy();
        int failures = logged("Interstitial Ad Load Failed ").size();
        // Five minutes, more than four 64-second delays, pass after destroy with no new failed
        // load, so destroy stops the retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(failures, logged("Interstitial Ad Load Failed ").size());
    }

    private void show() {
        MaxMediation.getInstance().showRewarded(callback);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What follows the prefix in each MAX log message that starts with it. */
    private static List<String> logged(String prefix) {
        // The prefix ends in a space, so what remains is the unit id: "Rewarded Ad Displayed r1"
        // gives "r1".
        return ShadowLog.getLogsForTag("MAXMediation").stream()
                .filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length()))
                .collect(Collectors.toList());
    }
}
