/*
 * Builds one identifying string from the platform's build fields.
 */
package com.evlaza.common.core.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Maker, model and Android version, joined without spaces (it is sent as one support tag). */
    public static String getDeviceInfo() {
        // Example: maker "M", model "X 2" and release "13" give "M_X_2_13".
        return (Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE).replace(' ', '_');
    }
}
