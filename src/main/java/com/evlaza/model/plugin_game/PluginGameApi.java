/*
 * Retrofit endpoints for the level game. It reads the level list, uploads played games, and asks
 * for the one-time newbie reward and each level's reward. A granted reward is claimed separately
 * by its type code.
 */
package com.evlaza.model.plugin_game;

import com.evlaza.model.ad.types.AdScreenReward;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.plugin_game.types.GameLevelReward;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The level game: its level config, play records and rewards. A granted reward is added to the
 * balance when claimed.
 */
public interface PluginGameApi {

  /**
   * The full level list, with one entry per level.
   */
  @GET("game/level/config")
  Observable<List<GameLevelReward>> levelConfig();

  /**
   * Uploads the played game's id; the flag tells whether the server stored it.
   */
  @FormUrlEncoded
  @POST("game/record/upload")
  Observable<BooleanResult> uploadRecord(@Field("game_id") String gameId);

  /**
   * Granted once per user; later calls fail with error code 23509.
   */
  @POST("game/newbie_reward")
  Observable<AdScreenReward> newbieReward();

  /**
   * Sends the level number as a form field. The answer bundles the level's reward with the whole
   * config and the level's index in it.
   */
  @FormUrlEncoded
  @POST("game/level_reward")
  Observable<GameProgressRewardData> levelReward(@Field("level") int level);

  /**
   * Type 2 claims the granted cash, type 1 the granted joy.
   */
  @FormUrlEncoded
  @POST("reward/claim")
  Observable<BooleanResult> claimReward(@Field("type") int type);
}
