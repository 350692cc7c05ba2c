// Stand-in for AppLovin's AppLovinSdkSettings (SDK not served).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
  boolean muted;
  boolean verboseLogging;

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public void setVerboseLogging(boolean verboseLogging) {
    this.verboseLogging = verboseLogging;
  }
}
