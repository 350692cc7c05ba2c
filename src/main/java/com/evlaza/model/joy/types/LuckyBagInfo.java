/*
 * The answer of both lucky bag calls, parsed through the generated adapter.
 */
package com.evlaza.model.joy.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A lucky bag: its id and the reward it holds.
 */
@AutoValue
public abstract class LuckyBagInfo {

  /**
   * 0 when the reward was joy and has already been added.
   */
  public abstract int id();

  public abstract String rewardType();

  public abstract int rewardAmount();

  public static TypeAdapter<LuckyBagInfo> typeAdapter(Gson gson) {
    return new AutoValue_LuckyBagInfo.GsonTypeAdapter(gson);
  }
}
