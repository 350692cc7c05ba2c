/*
 * Checks MoPubSdkManager's native ad loaders under Robolectric. Each showNativeAd or
 * showNativeBannerAd passes views::add a View, or null when no ad is ready, so a list index is
 * that call's position. MoPubNative.failNextLoads makes a unit's next loads fail, and idle runs
 * the main looper so loads complete.
 */
package com.evlaza.mopub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.nativeads.MoPubNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubSdkManagerTest {
    private final List<View> views = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private final ActivityController<AppCompatActivity> controller =
            Robolectric.buildActivity(AppCompatActivity.class).setup();

    /** The loaders are singletons: an unshown ad would outlive the test. */
    @After
    public void tearDown() {
        MoPubSdkManager.getInstance().destroy();
    }

    @Test
    public void aNativeAdIsHandedOutOnceThenRequestedAgain() {
        boolean[] initialized = {false};
        // An empty first unit id is expected not to initialise. After the valid initialize call
        // and an idle, the listener still has not run.
        MoPubSdkManager.getInstance().initializeWithListener(controller.get(), new MoPubConfig("", null),
                () -> initialized[0] = true);
        MoPubSdkManager.getInstance().initialize(controller.get(), new MoPubConfig("p1", "s1"));
        idle();
        assertFalse(initialized[0]);

        // The first call gets the loaded ad, with a title view. The second, straight after, gets
        // null because that ad was handed out and its replacement has not loaded. After an idle,
        // the third call gets one.
        showNative();
        showNative();
        idle();
        showNative();
        assertNotNull(views.get(0).findViewById(R.id.native_ad_title));
        assertNull(views.get(1));
        assertNotNull(views.get(2));
    }

    @Test
    public void failedLoadsRetryThreeTimesAndTheActivityDestroyReleasesTheLoaders() {
        // Both units fail their next four loads, so the first native and banner calls give null.
        // After the next idle, both give a view, and the banner one holds an icon view.
        MoPubNative.failNextLoads("p2", 4);
        MoPubNative.failNextLoads("s2", 4);
        MoPubSdkManager.getInstance().initialize(controller.get(), new MoPubConfig("p2", "s2"));
        idle();
        showNative();
        MoPubSdkManager.getInstance().showNativeBannerAd(controller.get(), views::add);
        idle();
        showNative();
        MoPubSdkManager.getInstance().showNativeBannerAd(controller.get(), views::add);
        assertNull(views.get(0));
        assertNull(views.get(1));
        assertNotNull(views.get(2));
        assertNotNull(views.get(3).findViewById(R.id.native_icon_view));

        // After destroy, showNative gives null even across idles, so the released loaders load
        // nothing more.
        controller.destroy();
        idle();
        showNative();
        idle();
        showNative();
        assertNull(views.get(4));
        assertNull(views.get(5));
    }

    private void showNative() {
        MoPubSdkManager.getInstance().showNativeAd(controller.get(), views::add);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
