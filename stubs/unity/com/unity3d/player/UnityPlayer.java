// Stands in for Unity as a Library's (unity-classes) UnityPlayer: a plain view where the game
// would draw. The game's side of the bridge is not here: its calls into the host activity are the
// activity's public game* methods.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final List<String[]> sMessages = Collections.synchronizedList(new ArrayList<>());

    /**
     * The events listener is ignored, so unload and quit are never reported, unlike Unity's
     * player.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        setBackgroundColor(Color.rgb(40, 44, 80));
        setFocusable(true);
    }

    /** Logs the message (tag "Unity") and keeps it, as {gameObject, method, message}. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
        sMessages.add(new String[]{gameObject, method, message});
    }

    /** The messages sent so far, oldest first. */
    public static List<String[]> sentMessages() {
        return new ArrayList<>(sMessages);
    }

    public static void clearSentMessages() {
        sMessages.clear();
    }

    /** The game takes every key and motion event it is given. */
    public boolean injectEvent(InputEvent event) {
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void newIntent(Intent intent) {
    }

    /**
     * Pause, resume and the other lifecycle calls do nothing here, whereas Unity's player passes
     * them on to the game.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void destroy() {
        removeAllViews();
    }
}
