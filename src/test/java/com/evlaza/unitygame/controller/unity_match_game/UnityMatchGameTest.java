/*
 * Drives the game activity under Robolectric against the local game server. It covers the
 * signed-out start, the sign-in and sign-out flows, binding a guest, and the calls the activity
 * sends to Unity. Each test launches the screen through the GameScreen helpers and waits with
 * until for asynchronous results such as logins or ad loads. It reads what Unity received through
 * unity(name). The server rule wraps every test, setUp clears the recorded Unity messages, and
 * tearDown restores the US locale that one test changes.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import static com.evlaza.testing.TestSupport.until;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.bag;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.click;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.launch;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.root;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.settle;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.shown;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.text;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.unity;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.viewModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.game_options.fragment.GameOptionsFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.GameGiftBagDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.LoginFragment;
import com.evlaza.unitygame.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.unitygame.controller.web_view.WebViewActivity;
import com.evlaza.unitygame.widget.ad.AdShowRules;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

import gameserver.GameServer;
import signin.SignIn;

/**
 * The game screen from the launcher: start, login, the Unity bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityMatchGameTest {
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * Taken once per test instance from the app's component and used to sign in with a Google
     * account outside the UI.
     */
    private final UserRepository users = App.getInstance().getComponent().userRepository();

    @Before
    public void setUp() {
        // Without this, counts such as size() == 1 would include messages sent by earlier tests in
        // the same process.
        UnityPlayer.clearSentMessages();
    }

    @After
    public void tearDown() {
        // The default locale is process-wide, so the switch to India would otherwise change the
        // currency text in later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void startShowsTheGameTheBannerTheBonusTheLuckyBagAndTheLoginWhenSignedOut() throws Exception {
        UnityMatchGameActivity activity = launch();
        assertTrue(((ViewGroup) activity.findViewById(R.id.game_view)).getChildAt(0) instanceof UnityPlayer);
        ViewGroup banner = activity.findViewById(R.id.ad_container);
        // The banner counts as settled once a second child appears or the first child stops being
        // visible. Either outcome passes, so this line only waits and doesn't fix which one
        // happens.
        until(() -> banner.getChildCount() > 1 || banner.getChildAt(0).getVisibility() != View.VISIBLE);
        assertEquals("$110", text(activity, R.id.bonus_num));
        assertEquals("Lucky bag\n0/5", bag(activity).getText().toString());
        assertNotNull(shown(activity, LoginFragment.class));
        assertTrue(viewModel(activity).mLuckyPlay.get());
        activity.gameInitCompleted();
        // Signed out, Unity still gets the user info, with an empty avatar URL as its first field.
        assertTrue(unity("NativeSetUserInfo").get(0).startsWith("{\"avatarUrl\":\"\""));

        // A second copy started above it closes at once and leaves the running screen active.
        ActivityController<UnityMatchGameActivity> copy = Robolectric.buildActivity(UnityMatchGameActivity.class);
        // A copy that is not the task root is the duplicate case. Creating and destroying it must
        // not clear isActive for the screen already running.
        Shadows.shadowOf(copy.get()).setIsTaskRoot(false);
        copy.create().destroy();
        assertTrue(UnityMatchGameActivity.isActive());

        // A non-organic user starts outside lucky play when ads follow the referrer, until the
        // server says they don't; India shows 550 rupees.
        Locale.setDefault(new Locale("en", "IN"));
        AdShowRules.setUserOrigin(false);
        // Both the origin and the server setting change before the relaunch, so the new screen
        // reads them when it starts.
        GameServer.setting("show_by_refer", false);
        activity = launch();
        assertTrue(viewModel(activity).mLuckyPlay.get());
        assertEquals("₹550", text(activity, R.id.bonus_num));
    }

    @Test
    public void signInGivesANewUserTheGiftBagOnceAndLogoutWipesUnityAndAsksAgain() throws Exception {
        UnityMatchGameActivity activity = launch();
        click(shown(activity, LoginFragment.class).requireView(), R.id.login_facebook);
        until(() -> shown(activity, GameGiftBagDialog.class) != null);
        assertTrue(App.getInstance().isLogin());
        assertNull(shown(activity, LoginFragment.class));
        // This stored flag is what keeps the gift bag from opening again on the Google sign-in
        // below.
        assertTrue(SpHelper.getBoolean("unity_game_newb_reward_obtain", false));

        TestSupport.signOut();
        until(() -> shown(activity, LoginFragment.class) != null);
        // After sign-out Unity gets exactly one empty user info object and one archive delete.
        // Because setUp cleared earlier messages, these counts cover this test only.
        assertEquals(List.of("{}"), unity("NativeSetUserInfo"));
        assertEquals(1, unity("GameDeleteArchive").size());

        // Google, a new user again, but the gift bag was given: nothing opens.
        shown(activity, GameGiftBagDialog.class).dismiss();
        click(shown(activity, LoginFragment.class).requireView(), R.id.login_google);
        until(() -> App.getInstance().isLogin());
        // settle lets pending work finish, so a gift bag that would open late is still caught.
        settle();
        assertNull(shown(activity, GameGiftBagDialog.class));

        // The Facebook user returns: the daily slot opens through its deep link.
        TestSupport.signOut();
        until(() -> shown(activity, LoginFragment.class) != null);
        // Activities started earlier are dropped, so the loop below scans only those started by
        // this sign-in.
        org.robolectric.Shadows.shadowOf(App.getInstance()).clearNextStartedActivities();
        click(shown(activity, LoginFragment.class).requireView(), R.id.login_facebook);
        until(() -> App.getInstance().isLogin());
        settle();
        Intent slot;
        // Several activities may start. The loop skips the others until it finds one ending in
        // .SlotActivity or runs out, and running out fails the assertion.
        do {
            slot = TestSupport.nextStartedActivity();
        } while (slot != null && !slot.getComponent().getClassName().endsWith(".SlotActivity"));
        assertNotNull(slot);
    }

    @Test
    public void aGuestBindsThroughTheLoginDialogAndTheGameIsWipedWhenTheAccountHadAnotherUser() throws Exception {
        // Signing the Google account in and then out leaves that account with a user of its own
        // before the guest binds it.
        TestSupport.first(users.loginWithGoogle(SignIn.googleAccountCode(App.getInstance())));
        long googleUser = App.getInstance().getUid();
        TestSupport.signOut();
        TestSupport.signInAsGuest();
        UnityMatchGameActivity activity = launch();

        // Feeds the activity the result the options screen returns with type LOGIN_BIND, which
        // brings up the login dialog.
        activity.onActivityResult(0x9c, Activity.RESULT_OK, new Intent().putExtra("type", GameOptionsFragment.LOGIN_BIND));
        // Even after cancel, the uid ends as the earlier Google user, and Unity's archive is
        // deleted exactly once.
        click(root(shown(activity, LoginDialog.class)), R.id.cancel);
        until(() -> App.getInstance().getUid() == googleUser && shown(activity, LoginDialog.class) == null);
        assertFalse(App.getInstance().isGuest());
        assertEquals(1, unity("GameDeleteArchive").size());
    }

    @Test
    public void unityGetsTheUserInfoOnEveryChangeTheVideoResultAndItsPages() throws Exception {
        TestSupport.signInAsGuest();
        UnityMatchGameActivity activity = launch();
        activity.gameInitCompleted();
        // The exact JSON for a fresh guest: US country, zero balances, and fake false while lucky
        // play is on.
        assertEquals("{\"avatarUrl\":\"\",\"countryCode\":\"US\",\"cashBalance\":\"0\",\"joyBalance\":\"0\",\"fake\":false}",
            unity("NativeSetUserInfo").get(0));
        // Turning lucky play off pushes a second user info at once, now ending with fake true.
        viewModel(activity).mLuckyPlay.set(false);
        assertTrue(unity("NativeSetUserInfo").get(1).endsWith("\"fake\":true}"));
        activity.gameLogEvent("level_up", "7");
        // The event is checked through the Analytics log tag, in the form "name: value".
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("level_up: 7")));

        // One forced load failure makes the first video report 1, and the second, which loads
        // normally, report 0.
        AppLovinSdk.failNextLoads("YOUR_MAX_AD_UNIT_ID_1", 1);
        activity.gameShowRewardVideoAd();
        until(() -> unity("NativeShowRewardVideoAd").size() == 1);
        activity.gameShowRewardVideoAd();
        until(() -> unity("NativeShowRewardVideoAd").size() == 2);
        assertEquals(List.of("1", "0"), unity("NativeShowRewardVideoAd"));

        // rate_app opens a dialog in place, while joy_redeem starts the web screen on the wheel
        // page.
        activity.gameOpenAppPage("bubblesort://rate_app");
        assertNotNull(shown(activity, RateUsDialog.class));
        activity.gameOpenAppPage("bubblesort://joy_redeem");
        Intent page = TestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/gp/wheel"));
    }
}
