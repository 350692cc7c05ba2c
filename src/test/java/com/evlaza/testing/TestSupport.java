/*
 * Static helpers for Robolectric tests that talk to GameServer on the server_url string, the same
 * base UrlUtils.buildUrl uses. await and until interleave running the main looper with short
 * waits, because answers come from other threads and are then posted to the main thread, which
 * Robolectric only runs when told. The sign-in helpers go through the app component's
 * UserRepository, so they change the app's own session.
 */
package com.evlaza.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bubble.sort.golden.R;
import com.evlaza.unitygame.app.App;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.rules.ExternalResource;

/**
 * What the tests share: the game-server stand-in, waiting for calls answered on the main thread,
 * the session, and the activities the app started.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        GameServer.start(App.getInstance().getString(R.string.server_url));
    }

    /** The game-server stand-in, started before each test and stopped after it. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                startServer();
            }

            @Override
            protected void after() {
                GameServer.stop();
            }
        };
    }

    /** Runs the main looper until the call, answered on the io or the main thread, ends. */
    public static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms wait, some five seconds in all. Unlike until, it
        // never fails itself and leaves the timeout for the caller's assertions to report.
        for (int i = 0; i < 500 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        return observer;
    }

    /** Runs the main looper until the condition holds, while server calls are answered; fails if it never holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // There is no observer to await here, so a sleep gives other threads time to answer.
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T> T first(Observable<T> call) throws InterruptedException {
        // Fails on an error, and with IndexOutOfBoundsException if the call ended or timed out
        // without a value.
        return await(call.test()).assertNoErrors().values().get(0);
    }

    /** Signs in as this install's guest through the app's own session. */
    public static void signInAsGuest() throws InterruptedException {
        first(App.getInstance().getComponent().userRepository().loginAsGuest());
    }

    /** Signs out through the app's own session. */
    public static void signOut() throws InterruptedException {
        await(App.getInstance().getComponent().userRepository().logout().test());
    }

    public static Intent nextStartedActivity() {
        // Idling first lets a start posted to the main thread happen. Robolectric returns null
        // when no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }
}
