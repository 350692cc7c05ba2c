/*
 * Window tweak for the status bar.
 */
package com.evlaza.common.helper.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Lets the screen's content draw under a see-through status bar. */
    public static void setTranslucent(Activity activity) {
        // The flag stays on the window until cleared, so layouts must leave room for the bar
        // themselves.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
