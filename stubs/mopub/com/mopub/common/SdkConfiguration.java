// Stand-in for MoPub's SdkConfiguration (SDK not served).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * Keeps only the ad unit id and a log level, NONE unless set.
 */
public final class SdkConfiguration {
  final String adUnitId;
  final MoPubLog.LogLevel logLevel;

  private SdkConfiguration(String adUnitId, MoPubLog.LogLevel logLevel) {
    this.adUnitId = adUnitId;
    this.logLevel = logLevel;
  }

  public static class Builder {
    private final String adUnitId;
    private MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;

    public Builder(String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
      this.logLevel = logLevel;
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration(adUnitId, logLevel);
    }
  }
}
