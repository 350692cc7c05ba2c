/*
 * Formats log messages in Locale.US and writes them under one tag, but only while the debug flag
 * is on.
 */
package com.evlaza.max;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class MaxLogger {
  private static final String TAG = "MAXMediation";
  /**
   * Package-visible so MaxMediation can read it when it sets the SDK's verbose logging.
   */
  static boolean debug;

  public static void logDebug(String message, @Nullable Object... args) {
    if (debug) {
      Log.d(TAG, format(message, args));
    }
  }

  public static void logError(String message, @Nullable Object... args) {
    if (debug) {
      Log.e(TAG, format(message, args));
    }
  }

  private static String format(String message, @Nullable Object... args) {
    // With no arguments the message is returned unformatted, so a literal '%' in it is never
    // parsed as a format specifier.
    return args != null && args.length > 0 ? String.format(Locale.US, message, args) : message;
  }

  static void setDebug(boolean debug) {
    MaxLogger.debug = debug;
  }
}
