/*
 * A process-wide singleton that holds the activity dialogs are shown on. The hold is weak, so a
 * finished activity can still be collected.
 */
package com.evlaza.common.widget.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen the app's queued dialogs show on: the game screen attaches itself while it lives.
 */
public final class DialogQueue {
    private static final DialogQueue INSTANCE = new DialogQueue();
    private WeakReference<Activity> mHost;

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        // Replaces any earlier host, so the last attached activity wins.
        mHost = new WeakReference<>(activity);
    }

    public void detach() {
        // Clears the host whichever activity calls it.
        mHost = null;
    }
}
