/*
 * Holds the MAX ad unit ids for the rewarded, secondary rewarded, interstitial and banner
 * placements. The managers read it to decide which ad objects to create.
 */
package com.evlaza.max;

import android.text.TextUtils;

/**
 * 广告位配置
 */

public class MaxAdUnitConfig {
  private String rewardedId;
  private String rewardedSubId;
  private String interstitialId;
  private String bannerId;

  public MaxAdUnitConfig(String rewardedId, String rewardedSubId, String interstitialId,
          String bannerId) {
    this.rewardedId = rewardedId;
    this.rewardedSubId = rewardedSubId;
    this.interstitialId = interstitialId;
    this.bannerId = bannerId;
  }

  String getBannerId() {
    return bannerId;
  }

  String getInterstitialId() {
    return interstitialId;
  }

  String getRewardedSubId() {
    return rewardedSubId;
  }

  String getRewardedId() {
    return rewardedId;
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so either value disables that placement.
   */
  public boolean hasInterstitial() {
    return !TextUtils.isEmpty(interstitialId);
  }

  public boolean hasRewarded() {
    return !TextUtils.isEmpty(rewardedId);
  }

  public boolean hasRewardedSub() {
    return !TextUtils.isEmpty(rewardedSubId);
  }
}
