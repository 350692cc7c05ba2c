// Stands in for the ishumei anti-fraud SDK's SmAntiFraud (not served): logs what it is told.
package com.ishumei.smantifraud;

import android.util.Log;

public final class SmAntiFraud {
    private SmAntiFraud() {
    }

    public static void track(String action, String target, Object event) {
        Log.d("SmAntiFraud", action + " " + target);
    }
}
