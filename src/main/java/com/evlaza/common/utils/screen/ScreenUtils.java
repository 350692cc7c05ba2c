/*
 * Converts dp to px and reads the screen size from display metrics.
 */
package com.evlaza.common.utils.screen;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversions. The members without a Context use the system's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2pxByContext(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.625 is 7.875,
        // which gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        // Rounds the same way as dp2pxByContext, but with the system density.
        return (int) (dp2pxFloat(dp) + 0.5F);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
