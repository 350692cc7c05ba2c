/*
 * The slot's setup, parsed through the generated adapter.
 */
package com.evlaza.model.slot.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The slot's amounts (cents) shown on the reels. A watched video gives video_spins more spins.
 */
@AutoValue
public abstract class LuckySlotInfo {

  /**
   * Amounts in cents, one per reel item; a spin result is one of these.
   */
  public abstract List<Integer> items();

  /**
   * JSON video_spins: how many spins one watched video adds.
   */
  @SerializedName("video_spins")
  public abstract int videoSpins();

  public static TypeAdapter<LuckySlotInfo> typeAdapter(Gson gson) {
    return new AutoValue_LuckySlotInfo.GsonTypeAdapter(gson);
  }
}
