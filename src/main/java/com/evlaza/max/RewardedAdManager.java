/*
 * Manages two MAX rewarded ads, a main unit and an optional secondary unit used as a fallback, as
 * a process-wide singleton. initialize creates and loads whichever units the config provides. show
 * prefers the main ad, falls back to the secondary one, and otherwise reports failure and reloads
 * both. Listener callbacks tell the units apart by comparing the ad unit id with the main id. They
 * forward shown, rewarded, hidden and failed events to the single stored callback, and schedule
 * per-unit retries with growing delays on the shared handler.
 */
package com.evlaza.max;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

class RewardedAdManager implements MaxRewardedAdListener {
  private static final RewardedAdManager INSTANCE = new RewardedAdManager();
  /**
   * One callback serves both units, because only one rewarded ad is shown at a time; it is cleared
   * on hide or display failure.
   */
  private RewardedAdCallback callback;
  private MaxRewardedAd rewardedAd;
  private MaxRewardedAd rewardedSubAd;
  private Handler handler;
  private MaxAdUnitConfig config;

  /**
   * Separate retry counters and runnables let each unit back off independently of the other.
   */
  private int retryCount;
  private int subRetryCount;
  private Runnable retryRunnable = new Runnable() {
    @Override public void run() {
      if (rewardedAd != null && !rewardedAd.isReady()) {
        MaxLogger.logDebug("Rewarded Ad Retry Load Start");
        rewardedAd.loadAd();
      }
    }
  };
  private Runnable subRetryRunnable = new Runnable() {
    @Override public void run() {
      if (rewardedSubAd != null && !rewardedSubAd.isReady()) {
        MaxLogger.logDebug("Rewarded Ad Sub Retry Load Start");
        rewardedSubAd.loadAd();
      }
    }
  };

  private RewardedAdManager() {
  }

  static RewardedAdManager getInstance() {
    return INSTANCE;
  }

  private void loadRewarded() {
    // Skips the load if the ad is missing or already ready, and cancels a pending retry so two
    // loads are not started.
    if (rewardedAd != null && !rewardedAd.isReady()) {
      if (handler != null) {
        handler.removeCallbacks(retryRunnable);
      }
      MaxLogger.logDebug("Rewarded Ad Load Start");
      rewardedAd.loadAd();
    }
  }

  private void loadRewardedSub() {
    if (rewardedSubAd != null && !rewardedSubAd.isReady()) {
      if (handler != null) {
        handler.removeCallbacks(subRetryRunnable);
      }
      MaxLogger.logDebug("Rewarded Ad Sub Load Start");
      rewardedSubAd.loadAd();
    }
  }

  public void loadAll() {
    loadRewarded();
    loadRewardedSub();
  }

  /**
   * Config is stored before the listeners are set, because every callback compares ad unit ids
   * against it. The context must be an Activity, otherwise the cast throws.
   */
  public void initialize(Context context, Handler handler, MaxAdUnitConfig config) {
    this.handler = handler;
    this.config = config;
    if (config.hasRewarded()) {
      rewardedAd = MaxRewardedAd.getInstance(config.getRewardedId(), (Activity) context);
      rewardedAd.setListener(this);
      rewardedAd.loadAd();
    }

    if (config.hasRewardedSub()) {
      rewardedSubAd = MaxRewardedAd.getInstance(config.getRewardedSubId(), (Activity) context);
      rewardedSubAd.setListener(this);
      rewardedSubAd.loadAd();
    }
  }

  public void show(AdCallback callback) {
    if (rewardedAd != null && rewardedAd.isReady()) {
      // The cast requires a RewardedAdCallback (or null); any other AdCallback throws
      // ClassCastException here.
      this.callback = (RewardedAdCallback) callback;
      rewardedAd.showAd();
    } else if (rewardedSubAd != null && rewardedSubAd.isReady()) {
      this.callback = (RewardedAdCallback) callback;
      rewardedSubAd.showAd();
    } else {
      if (callback != null) {
        // With neither unit ready, the caller gets code 1000 and both units start loading.
        callback.onFailed(1000);
      }
      loadAll();
    }
  }

  @Override public void onRewardedVideoStarted(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad Video Started %s", ad.getAdUnitId());
  }

  @Override public void onRewardedVideoCompleted(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad Video Completed %s", ad.getAdUnitId());
  }

  @Override public void onUserRewarded(MaxAd ad, MaxReward reward) {
    MaxLogger.logDebug("Rewarded Ad User Rewarded %s", ad.getAdUnitId());
    // Reads the field into a local so the null check and the call use the same reference.
    RewardedAdCallback callback = this.callback;
    if (callback != null) {
      callback.onRewarded();
    }
  }

  @Override public void onAdLoaded(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad Loaded %s", ad.getAdUnitId());
    // Any id other than the main one counts as the secondary unit, which includes a case where
    // both ids are equal or the main id is empty.
    if (TextUtils.equals(config.getRewardedId(), ad.getAdUnitId())) {
      retryCount = 0;
    } else {
      subRetryCount = 0;
    }
  }

  @Override public void onAdLoadFailed(String adUnitId, int error) {
    MaxLogger.logDebug("Rewarded Ad Load Failed %s, %s", adUnitId, error);

    // Rewarded ad failed to load
    // Retry with exponentially growing delay, capped at 64 seconds.
    if (handler != null) {
      if (TextUtils.equals(config.getRewardedId(), adUnitId)) {
        retryCount++;
        // Same schedule for both units: 1 failure waits 2 s, 4 failures wait 16 s, and from 6
        // onward every retry waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        handler.postDelayed(retryRunnable, delayMillis);
      } else {
        subRetryCount++;
        long delayMillis =
                TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, subRetryCount)));
        handler.postDelayed(subRetryRunnable, delayMillis);
      }
    }
  }

  @Override public void onAdClicked(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad onAdClicked %s", ad.getAdUnitId());
  }

  @Override public void onAdDisplayFailed(MaxAd ad, int error) {
    MaxLogger.logDebug("Rewarded Ad Display Failed %s, %s", ad.getAdUnitId(), error);

    // The unit that failed to display is reloaded before the caller is notified, so it can become
    // ready again for the next show.
    if (TextUtils.equals(config.getRewardedId(), ad.getAdUnitId())) {
      loadRewarded();
    } else {
      loadRewardedSub();
    }

    if (callback != null) {
      callback.onFailed(error);
      callback = null;
    }
  }

  @Override public void onAdDisplayed(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad Displayed %s", ad.getAdUnitId());
    if (callback != null) {
      callback.onShown();
    }
  }

  @Override public void onAdHidden(MaxAd ad) {
    MaxLogger.logDebug("Rewarded Ad onAdHidden %s", ad.getAdUnitId());
    if (callback != null) {
      callback.onHidden();
      callback = null;
    }

    // Only the unit that was just shown is reloaded; the other one keeps its ready ad.
    if (TextUtils.equals(config.getRewardedId(), ad.getAdUnitId())) {
      loadRewarded();
    } else {
      loadRewardedSub();
    }
  }
}
