/*
 * Shows a short toast from a string resource, using the application instance as context so any
 * caller may use it.
 */
package com.evlaza.common.core.ui;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evlaza.unitygame.app.App;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(@StringRes int message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
