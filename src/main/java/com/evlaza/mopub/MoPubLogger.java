/*
 * Logging gated by one static switch, off by default, which silences errors as well as debug
 * lines.
 */
package com.evlaza.mopub;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class MoPubLogger {

  static boolean debugEnabled = false;

  public static void logDebug(String message, @Nullable Object... args) {
    if (debugEnabled) {
      Log.d("MoPubMediation", formatMessage(message, args));
    }
  }

  public static void logError(String message, @Nullable Object... args) {
    if (debugEnabled) {
      Log.e("MoPubMediation", formatMessage(message, args));
    }
  }

  /**
   * With no args the message is logged as it is, so a stray % cannot make String.format throw;
   * Locale.US keeps number formatting the same on every device.
   */
  private static String formatMessage(String s, @Nullable Object... params) {
    return (params != null && params.length > 0) ? String.format(Locale.US, s, params) : s;
  }

  static void setDebugEnabled(boolean enabled) {
    MoPubLogger.debugEnabled = enabled;
  }
}
