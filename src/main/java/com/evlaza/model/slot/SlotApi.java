/*
 * Retrofit endpoints for the lucky slot. They read its items and video bonus, read the spins left,
 * spin each kind, and add normal spins after a video.
 */
package com.evlaza.model.slot;

import com.evlaza.model.slot.types.LuckySlotInfo;
import com.evlaza.model.slot.types.SlotLeftResult;
import com.evlaza.model.slot.types.SlotResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The lucky slot of the signed-in user. A spin with none of its kind left is refused.
 */
public interface SlotApi {

  @GET("slot/info")
  Observable<LuckySlotInfo> getLuckySlotInfo();

  /**
   * Answers both remaining counts without spinning.
   */
  @GET("slot/left")
  Observable<SlotLeftResult> refreshSlotLeftCount();

  /**
   * Uses one normal spin and answers the won amount.
   */
  @POST("slot/spin/normal")
  Observable<SlotResult> normalLuckySlotSpin();

  /**
   * Uses one jackpot spin and answers the won amount.
   */
  @POST("slot/spin/jackpot")
  Observable<SlotResult> jackpotLuckySlotSpin();

  /** Adds count normal spins for a watched video. */
  @FormUrlEncoded
  @POST("slot/video")
  Observable<SlotLeftResult> watchAdIncreaseSlotCount(@Field("count") int count);
}
