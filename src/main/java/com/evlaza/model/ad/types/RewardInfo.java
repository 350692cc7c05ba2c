/*
 * A reward value built locally through the static factories. It has no typeAdapter, so the model
 * factory leaves it to Gson's defaults.
 */
package com.evlaza.model.ad.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * A reward in cash cents and joy.
 */
@AutoValue
public abstract class RewardInfo implements Parcelable {

  public abstract int rewardCash();

  public abstract int rewardJoy();

  public boolean hasReward() {
    // True when either part is positive; zero or negative amounts count as no reward.
    return rewardCash() > 0 || rewardJoy() > 0;
  }

  /** The joy a video gives for this reward: joy from 1 to 20 as is, otherwise 50. */
  public int videoJoy() {
    // Example: joy 10 gives 10 and joy 20 gives 20, while joy 0, -3 or 30 gives 50.
    return rewardJoy() > 20 || rewardJoy() <= 0 ? 50 : rewardJoy();
  }

  public static RewardInfo reward(int cash, int joy) {
    return new AutoValue_RewardInfo(cash, joy);
  }

  public static RewardInfo rewardCash(int amount) {
    // A cash-only reward; rewardJoy stays 0.
    return reward(amount, 0);
  }

  public static RewardInfo rewardJoy(int amount) {
    return reward(0, amount);
  }
}
