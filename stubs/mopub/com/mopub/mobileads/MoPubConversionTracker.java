// Stand-in for MoPub's MoPubConversionTracker (SDK not served): the app-open report is logged.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker {
  private final Context context;

  public MoPubConversionTracker(Context context) {
    this.context = context;
  }

  /**
   * Only logs here; MoPub's tracker sends an app-open conversion request to its server.
   */
  public void reportAppOpen() {
    Log.d("MoPub", "App open reported for " + context.getPackageName());
  }
}
