/*
 * An immutable, parcelable reward that can travel in a Bundle or Intent. Gson parses it through
 * the generated adapter.
 */
package com.evlaza.model.ad.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A reward the server grants: its type ("cash" or "joy") and amount.
 */
@AutoValue
public abstract class AdScreenReward implements Parcelable {

  /**
   * A plain String, so callers compare it against the literal type names.
   */
  public abstract String rewardType();

  public abstract int rewardAmount();

  public static TypeAdapter<AdScreenReward> typeAdapter(Gson gson) {
    return new AutoValue_AdScreenReward.GsonTypeAdapter(gson);
  }
}
