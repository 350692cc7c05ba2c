// Stand-in for the part AppLovin MAX's interstitial and rewarded ads share (SDK not served): a load
// makes the ad ready (or fails, as AppLovinSdk.failNextLoads asks); a show of a ready ad reports
// displayed, then hidden. Every callback is posted on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final String adUnitId;
  private final MaxAd ad;
  private MaxAdListener listener;
  private boolean ready;

  FullscreenAd(String adUnitId) {
    this.adUnitId = adUnitId;
    this.ad = () -> adUnitId;
  }

  void listenWith(MaxAdListener listener) {
    this.listener = listener;
  }

  /**
   * Unlike the SDK, no request is made: nextLoadFails decides the outcome when loadAd is called.
   */
  public void loadAd() {
    boolean fails = AppLovinSdk.nextLoadFails(adUnitId);
    mainHandler.post(() -> {
      if (fails) {
        listener.onAdLoadFailed(adUnitId, 204);
      } else {
        ready = true;
        listener.onAdLoaded(ad);
      }
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd() {
    if (!ready) {
      mainHandler.post(() -> listener.onAdDisplayFailed(ad, -23));
      return;
    }
    ready = false;
    // Unlike the SDK, nothing is displayed; only the callbacks run.
    mainHandler.post(() -> {
      listener.onAdDisplayed(ad);
      onDisplayed(ad);
      listener.onAdHidden(ad);
    });
  }

  /** Events a kind of ad reports between displayed and hidden. */
  void onDisplayed(MaxAd ad) {
  }
}
