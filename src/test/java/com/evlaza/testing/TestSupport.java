package com.evlaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bubble.sort.golden.R;
import com.evlaza.unitygame.app.App;

import java.util.concurrent.TimeUnit;

import gameserver.GameServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * What the tests share: the game-server stand-in, waiting for calls answered on the main thread,
 * and the activities the app started.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        GameServer.start(App.getInstance().getString(R.string.server_url));
    }

    /** Runs the main looper until the call, answered on the io or the main thread, ends. */
    public static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        return observer;
    }

    public static <T> T first(Observable<T> call) throws InterruptedException {
        return await(call.test()).assertNoErrors().values().get(0);
    }

    /** Signs in as this install's guest through the app's own session. */
    public static void signInAsGuest() throws InterruptedException {
        first(App.getInstance().getComponent().userRepository().loginAsGuest());
    }

    public static Intent nextStartedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }
}
