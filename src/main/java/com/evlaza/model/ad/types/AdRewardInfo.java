/*
 * The result of a rewarded video. It is either parsed from the server's answer through the
 * generated adapter, or built locally by ended when nothing was granted.
 */
package com.evlaza.model.ad.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How a rewarded video ended: the amount it granted and the user's balances after the grant, as
 * the server answers them, or an error (the video failed, ended without its reward, or the grant
 * failed). With nothing granted the amount and balances are 0.
 */
@AutoValue
public abstract class AdRewardInfo {

  public abstract int reward_amount();

  public abstract long cash_balance();

  public abstract long joy_balance();

  public abstract boolean isError();

  /**
   * Only the error flag comes from the caller; the amount and both balances are always 0.
   */
  public static AdRewardInfo ended(boolean error) {
    return new AutoValue_AdRewardInfo(0, 0, 0, error);
  }

  public static TypeAdapter<AdRewardInfo> typeAdapter(Gson gson) {
    return new AutoValue_AdRewardInfo.GsonTypeAdapter(gson);
  }
}
