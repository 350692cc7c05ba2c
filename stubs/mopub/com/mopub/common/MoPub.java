// Stand-in for MoPub's MoPub (SDK not served): init completes at once and calls back on the main
// looper.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.logging.MoPubLog;

/**
 * Location settings are only stored, to be written in the debug log that init emits at DEBUG
 * level.
 */
public final class MoPub {
  private static LocationAwareness locationAwareness;
  private static int locationPrecision;

  public static void setLocationAwareness(LocationAwareness awareness) {
    locationAwareness = awareness;
  }

  public static void setLocationPrecision(int precision) {
    locationPrecision = precision;
  }

  public static void initializeSdk(Context context, SdkConfiguration configuration,
      SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (configuration.logLevel == MoPubLog.LogLevel.DEBUG) {
        Log.d("MoPub", "SDK initialized with " + configuration.adUnitId + ", location "
            + locationAwareness + " to " + locationPrecision + " digits");
      }
      listener.onInitializationFinished();
    });
  }

  public enum LocationAwareness {
    TRUNCATED
  }
}
