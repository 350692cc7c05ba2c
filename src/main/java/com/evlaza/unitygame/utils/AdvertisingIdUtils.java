/*
 * Reads the advertising id through AdvertisingIdClient, a blocking call kept off the main thread;
 * any exception or missing info yields an empty string instead.
 */
package com.evlaza.unitygame.utils;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdUtils {

    @WorkerThread
    public static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception ex) {
            // do nothing
        }

        if (adInfo != null) {
            return adInfo.getId();
        } else {
            return "";
        }
    }
}
