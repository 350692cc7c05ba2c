// Stand-in for util.log.Logger (a logging library of unknown origin, not served): logs what it gets.
package util.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String message) {
        Log.d("Logger", message);
    }
}
