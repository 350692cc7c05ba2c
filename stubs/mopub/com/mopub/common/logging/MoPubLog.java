// Stand-in for MoPub's MoPubLog (SDK not served): only its log levels are named.
package com.mopub.common.logging;

public final class MoPubLog {
  public enum LogLevel {
    DEBUG, NONE
  }
}
