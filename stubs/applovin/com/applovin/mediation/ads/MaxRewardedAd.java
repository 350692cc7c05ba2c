// Stand-in for AppLovin MAX's MaxRewardedAd (SDK not served); see FullscreenAd. A shown ad reports
// the video started and completed and the user rewarded before it is hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {
  private MaxRewardedAdListener listener;

  private MaxRewardedAd(String adUnitId) {
    super(adUnitId);
  }

  /**
   * Returns a new ad on every call, where the SDK reuses one per ad unit.
   */
  public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
    return new MaxRewardedAd(adUnitId);
  }

  public void setListener(MaxRewardedAdListener listener) {
    this.listener = listener;
    listenWith(listener);
  }

  @Override void onDisplayed(MaxAd ad) {
    listener.onRewardedVideoStarted(ad);
    listener.onRewardedVideoCompleted(ad);
    listener.onUserRewarded(ad, new MaxReward());
  }
}
