/*
 * Adds a hook that fires when the user has earned the reward, on top of the common ad callbacks.
 */
package com.evlaza.max;

public abstract class RewardedAdCallback extends AdCallback {
  public abstract void onRewarded();
}
