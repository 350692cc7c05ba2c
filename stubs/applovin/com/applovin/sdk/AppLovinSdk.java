// Stand-in for AppLovin's AppLovinSdk (SDK not served): init completes at once and calls back on
// the main looper. failNextLoads lets a test make the next loads of one ad unit fail.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {
  private static final AppLovinSdk INSTANCE = new AppLovinSdk();
  private static final Map<String, Integer> failingLoads = new HashMap<>();
  private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
  private String mediationProvider;

  public static AppLovinSdk getInstance(Context context) {
    return INSTANCE;
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    // Unlike the SDK, nothing is set up; the listener is only posted an empty configuration.
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
  }

  /** The next {@code count} loads of this ad unit fail with error 204 (no fill). */
  public static void failNextLoads(String adUnitId, int count) {
    failingLoads.put(adUnitId, count);
  }

  /** Used by the ad classes on each load: true uses up one of the failures asked for. */
  public static boolean nextLoadFails(String adUnitId) {
    Integer count = failingLoads.get(adUnitId);
    if (count == null || count == 0) {
      return false;
    }
    failingLoads.put(adUnitId, count - 1);
    return true;
  }

  public void setMediationProvider(String mediationProvider) {
    this.mediationProvider = mediationProvider;
  }

  public AppLovinSdkSettings getSettings() {
    return settings;
  }

  public void showMediationDebugger() {
    // Unlike the SDK, which opens a debugger screen, this only writes a log line.
    Log.i("AppLovinSdk", "Mediation debugger: provider " + mediationProvider + ", muted "
        + settings.muted + ", verbose " + settings.verboseLogging);
  }

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }
}
