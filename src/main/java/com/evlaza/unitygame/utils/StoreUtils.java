package com.evlaza.unitygame.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store, to rate it or to update it.
 */
public final class StoreUtils {

    private StoreUtils() {
    }

    public static void openStorePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
