/*
 * Keeps one MAX interstitial ad loaded and shows it on request, as a process-wide singleton.
 * initialize creates and loads the ad. show either displays it or reports failure and reloads. The
 * SDK then calls back into this listener, which forwards shown, hidden and failed events to the
 * caller's AdCallback and preloads the next ad. Failed loads are retried on the shared handler
 * with a growing delay.
 */
package com.evlaza.max;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

class InterstitialAdManager implements MaxAdListener {
  private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
  /**
   * Set only when an ad actually starts showing, and cleared on hide or display failure, so each
   * show request gets at most one onHidden or onFailed.
   */
  private AdCallback callback;
  private MaxInterstitialAd interstitialAd;
  private Handler handler;
  private int retryCount;
  /**
   * Readiness is checked again when the delayed task runs, so a retry is skipped if another path
   * already loaded the ad in the meantime.
   */
  private Runnable retryRunnable = new Runnable() {
    @Override public void run() {
      if (interstitialAd != null && !interstitialAd.isReady()) {
        MaxLogger.logDebug("Interstitial Ad Retry Load Start");
        interstitialAd.loadAd();
      }
    }
  };

  private InterstitialAdManager() {
  }

  static InterstitialAdManager getInstance() {
    return INSTANCE;
  }

  private void loadIfNotReady() {
    if (interstitialAd != null && !interstitialAd.isReady()) {
      if (handler != null) {
        // Cancels any pending delayed retry so it does not start a second load on top of this one.
        handler.removeCallbacks(retryRunnable);
      }
      MaxLogger.logDebug("Interstitial Ad Load Start");
      interstitialAd.loadAd();
    }
  }

  public boolean isReady() {
    return interstitialAd != null && interstitialAd.isReady();
  }

  public void initialize(Context context, Handler handler, MaxAdUnitConfig config) {
    this.handler = handler;
    if (config.hasInterstitial()) {
      // The context must be an Activity; the cast throws ClassCastException otherwise. Without an
      // interstitial id, interstitialAd stays null and every show reports failure.
      interstitialAd = new MaxInterstitialAd(config.getInterstitialId(), (Activity) context);
      interstitialAd.setListener(this);
      interstitialAd.loadAd();
    }
  }

  public void show(AdCallback callback) {
    if (isReady()) {
      this.callback = callback;
      interstitialAd.showAd();
    } else {
      if (callback != null) {
        // Code 1000 is passed when no ad is ready, including before initialize has run.
        callback.onFailed(1000);
      }
      loadIfNotReady();
    }
  }

  @Override public void onAdLoaded(MaxAd ad) {
    MaxLogger.logDebug("Interstitial Ad Loaded %s", ad.getAdUnitId());

    // Reset retry attempt
    retryCount = 0;
  }

  @Override public void onAdLoadFailed(String adUnitId, int error) {
    MaxLogger.logDebug("Interstitial Ad Load Failed %s, %s", adUnitId, error);

    // Retry with exponentially growing delay, capped at 64 seconds.
    if (handler != null) {
      retryCount++;
      // The exponent is capped at 6: retryCount 1 waits 2 s, 3 waits 8 s, and 6 or more waits 64
      // s. onAdLoaded resets the count to 0.
      long delayMillis =
              TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
      handler.postDelayed(retryRunnable, delayMillis);
    }
  }

  @Override public void onAdClicked(MaxAd ad) {
    MaxLogger.logDebug("Interstitial Ad Clicked %s", ad.getAdUnitId());
  }

  @Override public void onAdDisplayFailed(MaxAd ad, int error) {
    MaxLogger.logDebug("Interstitial Ad Display Failed %s, %s", ad.getAdUnitId(), error);

    if (callback != null) {
      callback.onFailed(error);
      callback = null;
    }

    // Reloading only happens when the ad is not ready, so a still-ready ad is kept for the next
    // show.
    loadIfNotReady();
  }

  @Override public void onAdDisplayed(MaxAd ad) {
    MaxLogger.logDebug("Interstitial Ad Displayed", ad.getAdUnitId());
    if (callback != null) {
      callback.onShown();
    }
  }

  @Override public void onAdHidden(MaxAd ad) {
    MaxLogger.logDebug("Interstitial Ad Hidden %s", ad.getAdUnitId());
    if (callback != null) {
      callback.onHidden();
      callback = null;
    }
    // Interstitial ad is hidden. Pre-load the next ad.
    loadIfNotReady();
  }
}
