/*
 * A level's reward answer, which can also be built locally through create with the same three
 * parts.
 */
package com.evlaza.model.plugin_game.types;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.evlaza.model.ad.types.AdScreenReward;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A level's reward with the level config it belongs to and the level's index in it.
 */
@AutoValue
public abstract class GameProgressRewardData implements Parcelable {

  /**
   * Nullable, so a level without a reward can still carry the config and index.
   */
  @Nullable
  public abstract AdScreenReward gameLevelResponse();

  public abstract List<GameLevelReward> gameLevelRewards();

  /**
   * A position in gameLevelRewards, e.g. 0 for the first entry. The level number itself is each
   * entry's level().
   */
  public abstract int gameLevelIndex();

  public static GameProgressRewardData create(@Nullable AdScreenReward gameLevelResponse,
      List<GameLevelReward> gameLevelRewards, int gameLevelIndex) {
    // AutoValue rejects null for the non-nullable list, so gameLevelRewards must not be null. Only
    // the reward may be null.
    return new AutoValue_GameProgressRewardData(gameLevelResponse, gameLevelRewards, gameLevelIndex);
  }

  public static TypeAdapter<GameProgressRewardData> typeAdapter(Gson gson) {
    return new AutoValue_GameProgressRewardData.GsonTypeAdapter(gson);
  }
}
