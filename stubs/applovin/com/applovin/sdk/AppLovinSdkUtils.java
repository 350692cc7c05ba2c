// Stand-in for AppLovin's AppLovinSdkUtils (SDK not served).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
  public static int dpToPx(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
