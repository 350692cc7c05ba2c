package com.evlaza.unitygame.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bubble.sort.golden.R;
import com.evlaza.model.base.ModelTypeAdapterFactory;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.model.user_info.UserApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.SelfUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gameserver.GameServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import signin.SignIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private UserRepository repository;
    private InviteApi inviteApi;

    @Before
    public void setUp() throws IOException {
        GameServer.start(context.getString(R.string.server_url));
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ModelTypeAdapterFactory()).create();
        ApiClient client = new ApiClient(context, gson);
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        repository = new UserRepository(client.create(UserApi.class), bus, gson);
        inviteApi = client.create(InviteApi.class);
    }

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event.getClass().getSimpleName());
    }

    @Test
    public void theSameFacebookTokenSignsInTheSameUserAndLogoutClearsTheSession() throws Exception {
        String token = SignIn.facebookToken(context);
        SelfUser first = login(repository.loginWithFacebook(token));
        SelfUser second = login(repository.loginWithFacebook(token));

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
        assertEquals(List.of("LoginSuccessEvent", "LoginSuccessEvent", "LogoutEvent"), events);
    }

    @Test
    public void aGuestBindsToANewAccountOrSwitchesToTheUserOfAnAccountThatHasOne() throws Exception {
        SignIn.useAccount(context, "owner");
        long owner = login(repository.loginWithGoogle(SignIn.googleAccountCode(context))).getUid();
        await(repository.logout().test());

        long guest = login(repository.loginAsGuest()).getUid();
        assertTrue(repository.isGuest());
        assertNotEquals(owner, guest);
        assertEquals(owner, login(repository.bindGoogle(SignIn.googleAccountCode(context))).getUid());
        assertEquals(owner, repository.getUid());
        assertFalse(repository.isGuest());
        await(repository.logout().test());

        assertEquals(guest, login(repository.loginAsGuest()).getUid());
        SignIn.useAccount(context, "new");
        assertEquals(guest, login(repository.bindFacebook(SignIn.facebookToken(context))).getUid());
        assertFalse(repository.isGuest());
    }

    @Test
    public void anotherUsersInviteCodeWorksOnceAndTheOwnOrAnUnknownCodeIsRefused() throws Exception {
        login(repository.loginWithFacebook(SignIn.facebookToken(context)));
        String own = await(inviteApi.inviteCode().test()).values().get(0).invite_code();
        assertTrue(own.length() >= 6);
        assertFalse(use(own));
        await(repository.logout().test());

        login(repository.loginAsGuest());
        assertNotEquals(own, await(inviteApi.inviteCode().test()).values().get(0).invite_code());
        assertFalse(use("ZZZZZZ"));
        assertTrue(use(own));
        assertFalse(use(own));
    }

    @Test
    public void aSignedOutCallOrAStoppedServerReachesOnError() throws Exception {
        await(inviteApi.inviteCode().test()).assertError(HttpException.class);

        GameServer.stop();
        await(repository.loginAsGuest().test()).assertError(IOException.class);
        assertFalse(repository.isLoggedIn());
    }

    private boolean use(String code) throws InterruptedException {
        return await(inviteApi.useInviteCode(code).test()).values().get(0).isSuccess();
    }

    private static SelfUser login(Observable<SelfUser> call) throws InterruptedException {
        return await(call.test()).assertNoErrors().values().get(0);
    }

    /** Runs the main looper until the call, answered on the io or the main thread, ends. */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        return observer;
    }
}
