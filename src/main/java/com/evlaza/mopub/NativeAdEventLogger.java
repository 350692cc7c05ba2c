package com.evlaza.mopub;

import android.view.View;

import com.mopub.nativeads.NativeAd;

/**
 * Only logs. A new instance is attached to each ad when it is shown.
 */
public class NativeAdEventLogger implements NativeAd.MoPubNativeEventListener {
  @Override
  public void onClick(View view) {
    // The ad was clicked on
    MoPubLogger.logDebug("MoPubNative onClick --- ");
  }

  @Override
  public void onImpression(View view) {
    // The ad was displayed on the user's screen
    MoPubLogger.logDebug("MoPubNative onImpression --- ");
  }
}
