/*
 * Holds one push text either as ready content or as a resource key with format arguments; every
 * field is nullable, so readers must cope with any of them being missing.
 */
package com.evlaza.unitygame.push.types;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A push text: plain content, or a string resource key with its format arguments.
 */
@AutoValue
public abstract class LocaleData implements Parcelable {

  @Nullable
  public abstract String content();

  @Nullable
  public abstract String loc_key();

  /**
   * The format arguments, kept as strings in their given order.
   */
  @Nullable
  public abstract List<String> loc_args();

  public static TypeAdapter<LocaleData> typeAdapter(Gson gson) {
    return new AutoValue_LocaleData.GsonTypeAdapter(gson);
  }
}
