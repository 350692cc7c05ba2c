/*
 * One entry of the level config list; chest levels and reward levels share this type.
 */
package com.evlaza.model.plugin_game.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One level of the game's level config: a chest level, or the reward a level gives.
 */
@AutoValue
public abstract class GameLevelReward implements Parcelable {

  public abstract int level();

  /**
   * Maps the JSON name is_chest; without it the generated adapter would look for the property's
   * own name.
   */
  @SerializedName("is_chest")
  public abstract boolean isChest();

  public abstract String rewardType();

  public abstract int rewardAmount();

  public static TypeAdapter<GameLevelReward> typeAdapter(Gson gson) {
    return new AutoValue_GameLevelReward.GsonTypeAdapter(gson);
  }
}
