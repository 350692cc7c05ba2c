/*
 * A Retrofit endpoint that reports a rewarded video's reward to the server as form fields.
 */
package com.evlaza.model.ad;

import com.evlaza.model.ad.types.AdRewardInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * ModelTypeAdapterFactory's adapter parses the answer into AdRewardInfo.
 */
public interface AdRewardApi {

  /**
   * Adds a finished rewarded video's reward ("cash" in cents or "joy") to the signed-in user's
   * balance and answers the amount and the balances after it.
   */
  @FormUrlEncoded
  @POST("ad/reward")
  Observable<AdRewardInfo> rewardVideo(@Field("reward_type") String rewardType,
      @Field("reward_amount") int rewardAmount);
}
