/*
 * End-to-end tests of the game screen started from the manifest through GameScreen. They cover
 * lucky bag progress and rewards kept in preferences, a deep link held until sign-in, the bonus
 * and screen-reward dialogs, the interstitial shown after leaving a page, the offer wall intent,
 * and the update check driven by GameServer settings. Progress is driven by the looper's clock,
 * and preferences are written directly where waiting is not the point.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import static com.evlaza.testing.TestSupport.until;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.bag;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.click;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.launch;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.root;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.settle;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.applovin.sdk.AppLovinSdk;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.ad.types.AdScreenReward;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.base.ReceiveRewardDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.BigBonusDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LuckyBagDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LuckyBagRuleDialog;
import com.evlaza.unitygame.controller.upgrade.UpgradeActivity;
import com.evlaza.unitygame.utils.event.FyberOfferWallEvent;
import com.evlaza.unitygame.utils.event.InterstitialEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import gameserver.GameServer;

/**
 * The game screen's lucky bag, links, ads, offer wall and updates, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenMoreTest {
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * Events posted here reach the screen's subscribers on the same app bus.
     */
    private final EventBus bus = App.getInstance().getComponent().eventBus();

    @Test
    public void theLuckyBagFillsWithPlayAndOpensACashBagOrAJoyRewardWhenFull() throws Exception {
        TestSupport.signInAsGuest();
        UnityMatchGameActivity activity = launch();
        bag(activity).performClick();
        // Clicking a bag that is not full shows the rule dialog, which is dismissed before time
        // moves on.
        assertEquals("Play for 5 minutes to fill a lucky bag.", text(shown(activity, LuckyBagRuleDialog.class), R.id.message));
        shown(activity, LuckyBagRuleDialog.class).dismiss();
        // Five minutes of looper time take the bag from 0/5 to 5/5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("Lucky bag\n5/5", bag(activity).getText().toString());

        // The first bag holds cash: it is kept by id until opened.
        bag(activity).performClick();
        until(() -> shown(activity, LuckyBagDialog.class) != null);
        // The bag id stays 1 while the dialog is open and is cleared to 0 on confirm; the cash
        // reward then shows and progress goes back to 0/5.
        assertEquals(1, SpHelper.getInt("lucky_bag_id", 0));
        click(root(shown(activity, LuckyBagDialog.class)), R.id.confirm);
        assertEquals(0, SpHelper.getInt("lucky_bag_id", 0));
        until(() -> shown(activity, ReceiveRewardDialog.class) != null);
        ReceiveRewardDialog reward = shown(activity, ReceiveRewardDialog.class);
        assertEquals("$0.5", text(reward, R.id.message));
        assertEquals("Lucky bag\n0/5", bag(activity).getText().toString());

        // Its video offers 50 joy.
        settle();
        // settle() before cancel lets the video load; cancel plays it and joy becomes 50.
        click(root(reward), R.id.cancel);
        until(() -> GameScreen.viewModel(activity).mJoyBalance.get() == 50);

        // The second holds joy, shown at once; signed out, the bag does nothing.
        SpHelper.putInt("lucky_bag_progress", 5);
        bag(activity).performClick();
        until(() -> shown(activity, ReceiveRewardDialog.class) != null);
        assertEquals("10 joy", text(shown(activity, ReceiveRewardDialog.class), R.id.message));
        shown(activity, ReceiveRewardDialog.class).dismiss();
        TestSupport.signOut();
        // After sign-out a full bag click shows neither dialog.
        SpHelper.putInt("lucky_bag_progress", 5);
        bag(activity).performClick();
        settle();
        assertNull(shown(activity, LuckyBagDialog.class));
        assertNull(shown(activity, ReceiveRewardDialog.class));
    }

    @Test
    public void linksWaitForASignInAndTheScreenOpensItsDialogsAdsAndOfferWall() throws Exception {
        // A joy_redeem link at launch with no one signed in starts nothing and shows the login
        // fragment; after login the link opens the wheel page.
        UnityMatchGameActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("bubblesort://joy_redeem")));
        assertNull(TestSupport.nextStartedActivity());
        click(shown(activity, LoginFragment.class).requireView(), R.id.login_facebook);
        until(() -> App.getInstance().isLogin());
        settle();
        assertTrue(TestSupport.nextStartedActivity().getStringExtra("url").contains("/gp/wheel"));
        // Signed in, a new link starts its page at once.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bubblesort://spin_treasure")));
        assertTrue(TestSupport.nextStartedActivity().getStringExtra("url").endsWith("/wheel/last"));

        activity.findViewById(R.id.big_bonus).performClick();
        assertNotNull(shown(activity, BigBonusDialog.class));
        // A cash screen reward of 300 shows as "$3".
        activity.showScreenRewardDialog(App.getInstance().getComponent().gson()
            .fromJson("{\"rewardType\":\"cash\",\"rewardAmount\":300}", AdScreenReward.class));
        assertEquals("$3", text(shown(activity, ReceiveRewardDialog.class), R.id.message));

        // Leaving the wheel shows an interstitial, whose reload then uses up the failure asked for.
        AppLovinSdk.failNextLoads("YOUR_MAX_AD_UNIT_ID_2", 1);
        // The interstitial is asked for by posting the event with a wheel url.
        bus.post(new InterstitialEvent("http://x/gp/wheel"));
        settle();
        assertFalse(AppLovinSdk.nextLoadFails("YOUR_MAX_AD_UNIT_ID_2"));

        bus.post(new FyberOfferWallEvent());
        Intent offerWall = TestSupport.nextStartedActivity();
        // Offer wall intents carry this action and a pub0 extra of "production".
        assertEquals(d.f.j.b.ACTION_OFFER_WALL, offerWall.getAction());
        assertEquals("production", offerWall.getStringExtra("pub0"));
    }

    @Test
    public void aForcedUpdateOpensTheUpgradeScreenAndTheStoreCheckRunsOnceADay() throws Exception {
        // With the minimum version at 2, launch starts UpgradeActivity with a forced VersionInfo
        // and leaves in_app_update_checked at 0.
        GameServer.setting("latest_version_code", 2);
        GameServer.setting("min_version_code", 2);
        launch();
        Intent upgrade = TestSupport.nextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        VersionInfo version = upgrade.getParcelableExtra("version_info");
        assertTrue(version.force_update());
        assertEquals(0, SpHelper.getLong("in_app_update_checked", 0));

        GameServer.setting("min_version_code", 1);
        // With the minimum lowered to 1, the launch stamps in_app_update_checked with a value
        // above 0.
        launch();
        assertTrue(SpHelper.getLong("in_app_update_checked", 0) > 0);
    }

    /**
     * Dialog text is read from the dialog window's decor view.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) root(dialog).findViewById(id)).getText().toString();
    }
}
