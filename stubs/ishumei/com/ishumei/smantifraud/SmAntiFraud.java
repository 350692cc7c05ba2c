// Stands in for the ishumei SmAntiFraud SDK (com.ishumei.smantifraud): the events it is given are
// logged, not sent.
package com.ishumei.smantifraud;

import android.util.Log;

public final class SmAntiFraud {

    private SmAntiFraud() {
    }

    public static void track(String event, String label, Object extra) {
        Log.i("SmAntiFraud", event + " " + label + " " + extra);
    }
}
