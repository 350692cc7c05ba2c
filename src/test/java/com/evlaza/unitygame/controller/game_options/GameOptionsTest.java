/*
 * Drives the game options screen under Robolectric against the local game server, covering what a
 * signed-in user, a guest and an offline user see and where each row leads. Every check opens a
 * fresh GameOptionsActivity with open(), which routes to the screen and builds the activity from
 * the intent the router started. choose() opens one more screen, clicks a single row and returns
 * whatever that row started. Rows that post an event instead are counted through the @Subscribe
 * handler while the test object is registered on the app's bus. Logout is followed through the
 * confirmation dialog held by the options fragment.
 */
package com.evlaza.unitygame.controller.game_options;

import static com.evlaza.testing.TestSupport.nextStartedActivity;
import static com.evlaza.testing.TestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.game_options.fragment.GameOptionsFragment;
import com.evlaza.unitygame.controller.god_view.GodViewActivity;
import com.evlaza.unitygame.controller.unity_match_game.fragment.UnityExitDialog;
import com.evlaza.unitygame.utils.NumberFormatUtils;
import com.evlaza.unitygame.utils.event.FyberOfferWallEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;
import zendesk.support.guide.HelpCenterActivity;

@RunWith(RobolectricTestRunner.class)
public class GameOptionsTest {
    /**
     * Base URL of the test server; the web rows are expected to open paths under it, so their url
     * extras are compared as this prefix plus a path.
     */
    private static final String SERVER = "http://127.0.0.1:18765";
    /**
     * JUnit runs this rule's before and after steps around every test; the server answers during a
     * test unless GameServer.stop() is called.
     */
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test.
     */
    private int offerWalls;

    /**
     * EventBus calls this only while this instance is registered, which the first test does just
     * around the offer wall click.
     */
    @Subscribe
    public void onOfferWall(FyberOfferWallEvent event) {
        offerWalls++;
    }

    @Test
    public void signedInUserSeesBalancesAndCodeOpensEachOptionAndLogsOut() throws Exception {
        signIn();
        // Grants a known 2500 joy before the screen opens, so the joy row has an exact value to
        // compare.
        TestSupport.first(App.getInstance().getComponent().adRewardRepository().grantJoy(2500));
        Activity options = open();
        // Balance and code load asynchronously. "Copy " is five characters, so a label longer than
        // 5 means at least one code character has arrived.
        until(() -> text(options, R.id.joy_balance).equals(NumberFormatUtils.formatCompactCount(2500))
            && text(options, R.id.copy_code).length() > 5);
        // No cash was granted, so the cash row must show the formatting of 0.
        assertEquals(NumberFormatUtils.formatBalance(0), text(options, R.id.cash_balance));
        // The label must be "Copy " followed by the code stored under pref_invite_code.
        String code = SpHelper.get("pref_invite_code", "");
        assertEquals("Copy " + code, text(options, R.id.copy_code));
        click(options, R.id.copy_code);
        assertEquals(code, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // Five avatar taps start the god view screen; the offline test shows that four do not.
        for (int i = 0; i < 5; i++) {
            click(options, R.id.avatar);
        }
        // The start can come after the last tap, so the test waits until one is recorded before
        // taking it.
        until(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        assertEquals(GodViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Each choose() call uses its own screen, which must finish after the click; the web rows
        // pass their page in the "url" extra.
        assertEquals(SERVER + "/wallet/cashout.html?bonus_cash=1", choose(R.id.withdraw).getStringExtra("url"));
        assertEquals(SERVER + "/gp/wheel", choose(R.id.joy_spin).getStringExtra("url"));
        assertEquals(SERVER + "/scratch", choose(R.id.scratch_card).getStringExtra("url"));
        assertEquals(HelpCenterActivity.class.getName(), choose(R.id.customer).getComponent().getClassName());
        assertTrue(choose(R.id.invite_code).getBooleanExtra("input_invite_code", false));
        // The offer wall row posts an event and starts nothing, so choose returns null and the
        // event is counted while the test is registered.
        EventBus bus = App.getInstance().getComponent().eventBus();
        bus.register(this);
        assertNull(choose(R.id.offer_wall));
        bus.unregister(this);
        assertEquals(1, offerWalls);

        // The earlier screens have all finished, so logout needs a new one.
        Activity loggingOut = open();
        click(loggingOut, R.id.loginButton);
        Dialog dialog = exitDialog(loggingOut);
        assertEquals("Log out of this account?", ((TextView) dialog.findViewById(R.id.message)).getText());
        dialog.findViewById(R.id.confirm).performClick();
        until(loggingOut::isFinishing);
        // The result intent's "type" extra carries LOGOUT, and the app no longer reports a login.
        assertEquals(GameOptionsFragment.LOGOUT, shadowOf(loggingOut).getResultIntent().getIntExtra("type", 0));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void guestGetsLoginBindAndAnOutsideTapCloses() throws Exception {
        TestSupport.signInAsGuest();
        Activity options = open();
        assertEquals("Log in", text(options, R.id.loginButton));
        click(options, R.id.loginButton);
        assertEquals(GameOptionsFragment.LOGIN_BIND, shadowOf(options).getResultIntent().getIntExtra("type", 0));
        assertTrue(options.isFinishing());
        Activity outside = open();
        click(outside, R.id.parent);
        assertTrue(outside.isFinishing());
    }

    @Test
    public void offlineTheEmptyCodeFourTapsAndLogoutKeepTheScreen() throws Exception {
        signIn();
        // Stopping the server after sign-in makes the screen's loads fail; two toasts are expected
        // before going on.
        GameServer.stop();
        Activity options = open();
        until(() -> ShadowToast.shownToastCount() == 2);
        // The code never loaded, so copying must leave the clipboard without a clip.
        click(options, R.id.copy_code);
        assertFalse(clipboard().hasPrimaryClip());
        for (int i = 0; i < 4; i++) {
            click(options, R.id.avatar);
        }
        // Waits 2.2 s of real time so a delayed start after the four taps would have been
        // recorded.
        Thread.sleep(2200);
        assertNull(nextStartedActivity());

        click(options, R.id.loginButton);
        exitDialog(options).findViewById(R.id.confirm).performClick();
        // With the server down, the logout request brings a third toast; the screen stays open and
        // the user stays signed in.
        until(() -> ShadowToast.shownToastCount() == 3);
        assertFalse(options.isFinishing());
        assertTrue(App.getInstance().isLogin());
    }

    @Test
    public void theNextUserSeesTheirOwnCodeAndTheInviteRow() throws Exception {
        signIn();
        Activity first = open();
        until(() -> text(first, R.id.copy_code).length() > 5);
        String firstCode = text(first, R.id.copy_code);
        // Once pref_used_invite_code is true, a new screen hides the invite row.
        SpHelper.put("pref_used_invite_code", true);
        assertEquals(View.GONE, open().findViewById(R.id.invite_code).getVisibility());

        // After signing in as a different user, the code label differs from the first user's, and
        // the invite row shows again despite the flag stored earlier.
        TestSupport.signOut();
        TestSupport.first(App.getInstance().getComponent().userRepository().loginWithGoogle("next-user"));
        Activity next = open();
        until(() -> text(next, R.id.copy_code).length() > 5);
        assertNotEquals(firstCode, text(next, R.id.copy_code));
        assertEquals(View.VISIBLE, next.findViewById(R.id.invite_code).getVisibility());
    }

    private static void signIn() throws InterruptedException {
        TestSupport.first(App.getInstance().getComponent().userRepository().loginWithFacebook("options-user"));
    }

    /**
     * Robolectric records the router's start instead of running it, so the recorded intent is
     * built into the activity; setup() takes it through create, start and resume.
     */
    private static Activity open() {
        ARouter.getInstance().build("/game_options/activity").navigation();
        return Robolectric.buildActivity(GameOptionsActivity.class, nextStartedActivity()).setup().get();
    }

    private static Intent choose(int option) {
        Activity options = open();
        click(options, option);
        assertTrue(options.isFinishing());
        return nextStartedActivity();
    }

    /**
     * Idling first runs the pending transaction that shows the dialog. The dialog is looked up by
     * its class name tag in the fragment's child manager, so this throws if no dialog was shown.
     */
    private static Dialog exitDialog(Activity options) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) ((GameOptionsActivity) options).findFragment(GameOptionsFragment.class)
            .getChildFragmentManager()
            .findFragmentByTag(UnityExitDialog.class.getName())).getDialog();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The clipboard comes from the application context, the same one the screen copies into.
     */
    private static ClipboardManager clipboard() {
        return App.getInstance().getSystemService(ClipboardManager.class);
    }
}
