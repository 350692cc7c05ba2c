/*
 * Drives the banner fallback chain and the rewarded-video grants on Robolectric's paused main
 * looper, where ad loads and their results arrive as posted tasks. The idleFor helper moves the
 * looper clock forward, so those tasks and the refresh timers run only when a test asks. Each test
 * sets up MaxMediation and its queued load failures before any load starts. tearDown destroys the
 * MoPub manager and stops GameServer so that these singletons do not carry state into the next
 * test.
 */
package com.evlaza.unitygame.widget.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.bubble.sort.golden.R;
import com.evlaza.max.MaxAdUnitConfig;
import com.evlaza.max.MaxMediation;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.mopub.MoPubConfig;
import com.evlaza.mopub.MoPubSdkManager;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.mopub.nativeads.MoPubNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import gameserver.GameServer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void tearDown() {
        MoPubSdkManager.getInstance().destroy();
        GameServer.stop();
    }

    @Test
    public void theBannerChainFallsThroughToTheNextSourceAndRestartsOnRefresh() {
        MaxMediation.getInstance().init(activity, new MaxAdUnitConfig(null, null, null, "bB"), null);
        // The native source's loads for unit sB are set to fail, so no native banner is ready when
        // the chain first runs.
        MoPubNative.failNextLoads("sB", 4);
        MoPubSdkManager.getInstance().initialize(activity, new MoPubConfig("pB", "sB"));
        // idleFor(0) runs only the init callbacks already posted, without moving the clock.
        idleFor(0);
        BannerAdContainer container = new BannerAdContainer(activity, null);
        activity.setContentView(container);

        // No native banner yet and the MAX banner fails: the house banner.
        AppLovinSdk.failNextLoads("bB", 1);
        new BannerAdManager(activity).loadBanner(container, "bottom");
        idleFor(0);
        assertTrue(shown(container) instanceof AdBanner);

        // Its refresh starts over with the native banner, loaded meanwhile.
        MoPubNative.failNextLoads("sB", 4);
        // Ten seconds are enough to reach the house banner's refresh.
        idleFor(10);
        assertNotNull(shown(container).findViewById(R.id.native_icon_view));

        // The native banner's refresh finds none and falls through to MAX.
        idleFor(30);
        assertTrue(shown(container) instanceof MaxAdView);
    }

    @Test
    public void aFinishedRewardedVideoGrantsItsJoyThroughTheServerAndAFailedOneNothing() throws Exception {
        TestSupport.startServer();
        MaxMediation.getInstance().init(activity, new MaxAdUnitConfig("rV", null, null, null), null);
        idleFor(0);
        // The repository comes from the app component, so each grant goes through the server
        // started above.
        AdLifecycleObserver ads = new AdLifecycleObserver(App.getInstance().getComponent().adRewardRepository());

        // Signed out, the server grants nothing.
        assertTrue(show(ads, 20).isError());

        TestSupport.signInAsGuest();
        // One failure is queued for rV now, so the reload after this show is the one that fails.
        AppLovinSdk.failNextLoads("rV", 1);
        AdRewardInfo granted = show(ads, 20);
        assertFalse(granted.isError());
        // The first grant takes the balance from zero to 20.
        assertEquals(20, granted.reward_amount());
        assertEquals(20, granted.joy_balance());

        // The reload failed, so no video is ready; the retry brings one.
        assertTrue(show(ads, 20).isError());
        // Two seconds are enough to reach the retry of the failed load.
        idleFor(2);
        // 25 is the earlier 20 plus this 5, so the balance persists across grants.
        assertEquals(25, show(ads, 5).joy_balance());
    }

    private static AdRewardInfo show(AdLifecycleObserver ads, int coins) throws InterruptedException {
        // The observer subscribes before showRewardVideoAd, because a PublishSubject does not
        // replay and would lose a value emitted during the call.
        PublishSubject<AdRewardInfo> ended = PublishSubject.create();
        // take(1) keeps only the first reward result.
        TestObserver<AdRewardInfo> result = ended.take(1).test();
        ads.showRewardVideoAd("pop_up", "test", coins, ended::onNext);
        // await blocks until a value arrives; the value may be an error result rather than an
        // exception.
        return TestSupport.await(result).values().get(0);
    }

    private static View shown(BannerAdContainer container) {
        // Exactly one child is expected, so a leftover earlier banner fails here.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static void idleFor(int seconds) {
        // Runs every main-looper task that falls due within the given time; 0 runs only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
