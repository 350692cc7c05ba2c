/*
 * Exercises the invite code screen and InviteViewModel against the local game server. The first
 * test fetches a second user's code through a direct API client, then as a guest checks the field
 * prefilled from preferences, rejection of the user's own code, the submit button's length rule,
 * and a successful submit that finishes the screen. The second test checks that the view model
 * stores its fetched code in preferences and serves it from there once the server is stopped. It
 * also checks that a failing submit reports the error and keeps the screen open.
 */
package com.evlaza.unitygame.controller.invite;

import static com.evlaza.testing.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.app.network.ApiClient;
import com.evlaza.unitygame.controller.invite.event.InviteSuccessEvent;
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import signin.SignIn;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    @Rule public final ExternalResource server = TestSupport.server();

    private final App app = App.getInstance();
    /**
     * Built with the app's Gson so the invite models parse as they do in the app; used to read
     * codes outside the screen.
     */
    private final InviteApi inviteApi = new ApiClient(app, app.getComponent().gson()).create(InviteApi.class);
    /**
     * Receives InviteSuccessEvents once the test registers on the app's bus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onInviteSuccess(InviteSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void anotherUsersCodeIsAcceptedAndTheOwnOrAShortCodeIsNot() throws Exception {
        // The code fetched while signed in here belongs to a different user from the guest signed
        // in next.
        TestSupport.first(app.getComponent().userRepository().loginWithFacebook(SignIn.facebookToken(app)));
        String other = TestSupport.first(inviteApi.inviteCode()).invite_code();
        TestSupport.signOut();
        TestSupport.signInAsGuest();
        String own = TestSupport.first(inviteApi.inviteCode()).invite_code();
        // The screen prefills the field from this key, in lowercase as stored.
        SpHelper.put("pref_be_invited_code", other.toLowerCase());
        app.getComponent().eventBus().register(this);

        InviteActivity activity = open(false);
        EditText code = activity.findViewById(R.id.invite_code);
        View submit = activity.findViewById(R.id.float_button);
        assertEquals(other.toLowerCase(), code.getText().toString());
        // With can_skip false the skip button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.skip).getVisibility());

        // Submitting the guest's own code brings the default error toast.
        code.setText(own);
        submit.performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
        // A five-character code keeps submit disabled.
        code.setText("abc12");
        assertFalse(submit.isEnabled());
        code.setText(" abc1 ");
        // Clears earlier toasts so any toast from this step can be seen.
        ShadowToast.reset();
        code.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Sleeps and then idles the looper so a request sent by the editor action would have
        // answered; no toast means nothing was sent for the padded four-character code.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // Spaces around a valid code still enable submit, and the editor action submits it.
        code.setText(" " + other.toLowerCase() + " ");
        assertTrue(submit.isEnabled());
        code.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        until(activity::isFinishing);
        // Success posts one event, sets pref_used_invite_code, shows the success toast and
        // finishes the screen.
        assertEquals(1, events.size());
        assertTrue(SpHelper.get("pref_used_invite_code", false));
        assertEquals(app.getString(R.string.enter_invite_code_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNetworkFailureIsReportedAndTheCachedOwnCodeIsNotFetchedAgain() throws Exception {
        TestSupport.signInAsGuest();
        InviteViewModel viewModel = app.getViewModelFactory().create(InviteViewModel.class);
        viewModel.getInviteCode();
        // getInviteCode fills the observable asynchronously and stores the code under
        // pref_invite_code.
        until(() -> viewModel.mInviteCodeObservable.get() != null);
        String own = viewModel.mInviteCodeObservable.get();
        assertEquals(own, SpHelper.get("pref_invite_code", ""));
        // With the user's own code stored as the inviting code, the field stays empty; with
        // can_skip true, skip shows.
        SpHelper.put("pref_be_invited_code", own);

        InviteActivity activity = open(true);
        EditText code = activity.findViewById(R.id.invite_code);
        assertEquals("", code.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip).getVisibility());

        // With the server stopped, a new view model still gets the same code without an error
        // toast, so it comes from preferences.
        GameServer.stop();
        InviteViewModel again = app.getViewModelFactory().create(InviteViewModel.class);
        again.getInviteCode();
        until(() -> again.mInviteCodeObservable.get() != null);
        assertEquals(own, again.mInviteCodeObservable.get());
        assertNull(ShadowToast.getLatestToast());

        code.setText("ZZZZZZ");
        activity.findViewById(R.id.float_button).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        // The error toast for the failed submit includes the server host from the failure, and the
        // screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Routes to the screen with input_invite_code set and the given can_skip, then builds the
     * recorded intent.
     */
    private static InviteActivity open(boolean canSkip) {
        ARouter.getInstance().build("/invite/activity")
            .withBoolean("input_invite_code", true).withBoolean("can_skip", canSkip).navigation();
        return Robolectric.buildActivity(InviteActivity.class, TestSupport.nextStartedActivity()).setup().get();
    }
}
