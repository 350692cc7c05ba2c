/*
 * Runs a UserRepository against the GameServer that TestSupport.server starts for each test. It
 * uses its own ApiClient, the app's Gson and a private EventBus whose catch-all subscriber records
 * each event's class name. Sign-in tokens and account codes come from SignIn, so the tests can
 * choose which account signs in.
 */
package com.evlaza.unitygame.app.network;

import static com.evlaza.testing.TestSupport.await;
import static com.evlaza.testing.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evlaza.model.user_info.UserApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.SelfUser;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.google.gson.Gson;

import signin.SignIn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule public final ExternalResource server = TestSupport.server();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private UserRepository repository;

    @Before
    public void setUp() {
        Gson gson = App.getInstance().getComponent().gson();
        ApiClient client = new ApiClient(context, gson);
        // A fresh bus rather than the default one, so only this repository's events are recorded.
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        repository = new UserRepository(client.create(UserApi.class), bus, gson);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event.getClass().getSimpleName());
    }

    @Test
    public void theSameFacebookTokenSignsInTheSameUserAndLogoutClearsTheSession() throws Exception {
        String token = SignIn.facebookToken(context);
        SelfUser first = first(repository.loginWithFacebook(token));
        // The first sign-in creates the user, so is_new is true. The same token again gives the
        // same uid with is_new false.
        SelfUser second = first(repository.loginWithFacebook(token));

        assertEquals(first.getUid(), second.getUid());
        assertTrue(first.isIs_new());
        assertFalse(second.isIs_new());
        assertTrue(repository.isLoggedIn());
        assertFalse(repository.isGuest());
        assertEquals(first.getUid(), repository.getUid());
        assertEquals(second, repository.getSelf());

        await(repository.logout().test()).assertComplete();
        assertFalse(repository.isLoggedIn());
        assertNull(repository.getSelf());
        // Two logins and one logout, in that order. Any other event posted on the bus would fail
        // this comparison.
        assertEquals(List.of("LoginSuccessEvent", "LoginSuccessEvent", "LogoutEvent"), events);
    }

    @Test
    public void aGuestBindsToANewAccountOrSwitchesToTheUserOfAnAccountThatHasOne() throws Exception {
        SignIn.useAccount(context, "owner");
        // The owner account gets its user from a Google sign-in, then signs out so the guest
        // sign-in below starts without a session.
        long owner = first(repository.loginWithGoogle(SignIn.googleAccountCode(context))).getUid();
        await(repository.logout().test());

        long guest = first(repository.loginAsGuest()).getUid();
        assertTrue(repository.isGuest());
        assertNotEquals(owner, guest);
        // The account code already belongs to owner, so binding switches the session to owner
        // rather than attaching the account to the guest.
        assertEquals(owner, first(repository.bindGoogle(SignIn.googleAccountCode(context))).getUid());
        assertEquals(owner, repository.getUid());
        assertFalse(repository.isGuest());
        await(repository.logout().test());

        // Signing in as a guest again gives the same guest. Binding an account that has no user
        // keeps the guest's id and ends guest status.
        assertEquals(guest, first(repository.loginAsGuest()).getUid());
        SignIn.useAccount(context, "new");
        assertEquals(guest, first(repository.bindFacebook(SignIn.facebookToken(context))).getUid());
        assertFalse(repository.isGuest());
    }
}
