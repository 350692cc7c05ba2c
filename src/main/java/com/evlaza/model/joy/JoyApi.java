/*
 * Lucky bag endpoints. receive draws a reward; a cash reward must then be opened by the id receive
 * answered.
 */
package com.evlaza.model.joy;

import com.evlaza.model.joy.types.LuckyBagInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JoyApi {

  /**
   * A joy reward is added at once (id 0); a cash reward comes in a bag to open by its id.
   */
  @POST("lucky_bag/receive")
  Observable<LuckyBagInfo> luckyBagReceive();

  /**
   * Pass the id from the receive answer. Id 0 means the joy was already added and there is no bag
   * to open.
   */
  @FormUrlEncoded
  @POST("lucky_bag/open")
  Observable<LuckyBagInfo> luckyBagOpen(@Field("id") int id);
}
