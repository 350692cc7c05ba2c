/*
 * The spins left, answered both by the left-count call and after a video adds spins.
 */
package com.evlaza.model.slot.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The spins the user has left, of each kind.
 */
@AutoValue
public abstract class SlotLeftResult {

  @SerializedName("normal_left")
  public abstract int normalLeft();

  @SerializedName("jackpot_left")
  public abstract int jackpotLeft();

  public static TypeAdapter<SlotLeftResult> typeAdapter(Gson gson) {
    return new AutoValue_SlotLeftResult.GsonTypeAdapter(gson);
  }
}
