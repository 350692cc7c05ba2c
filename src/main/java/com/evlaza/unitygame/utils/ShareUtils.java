/*
 * Opens the system share sheet for plain text. The start is posted to the main thread with RxJava,
 * and the pending subscription is tied to the activity's lifecycle, so a share not yet started
 * when the activity is destroyed is disposed of and never opens.
 */
package com.evlaza.unitygame.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** The system share sheet. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Opens the share sheet for the text over the activity once the main thread is free; a share
     * still pending when the activity is destroyed is dropped (PendingShareObserver).
     */
    public static void shareText(FragmentActivity activity, String content) {
        PendingShareObserver observer = new PendingShareObserver();
        // The subscription is stored on the observer before the observer is registered, so
        // onDestroy never reads a null disposable.
        observer.disposable = Observable.just(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(intent -> activity.startActivity(Intent.createChooser(intent, null)));
        activity.getLifecycle().addObserver(observer);
    }

    /** Drops the pending share when the activity is destroyed. */
    static class PendingShareObserver implements LifecycleObserver {
        Disposable disposable;

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
            // Once the share has started, the subscription has completed and already counts as
            // disposed, so only a share still waiting is cancelled here.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
