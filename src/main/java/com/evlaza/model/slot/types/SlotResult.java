/*
 * The outcome of one spin of either kind.
 */
package com.evlaza.model.slot.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A spin's won amount (cents), one of the slot's items.
 */
@AutoValue
public abstract class SlotResult {

  /**
   * JSON result_value, in cents; e.g. 50 is 0.50 in the region's currency.
   */
  @SerializedName("result_value")
  public abstract int resultValue();

  public static TypeAdapter<SlotResult> typeAdapter(Gson gson) {
    return new AutoValue_SlotResult.GsonTypeAdapter(gson);
  }
}
