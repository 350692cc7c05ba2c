/*
 * Describes the channel a web page requests, read from JSON through the generated Gson adapter;
 * channel may be null.
 */
package com.evlaza.unitygame.controller.web_view.types;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The install channel a web page asks for.
 */
@AutoValue
public abstract class AdChannelInfo {

  @Nullable
  public abstract String channel();

  /**
   * Lets Gson build the adapter generated for this value class.
   */
  public static TypeAdapter<AdChannelInfo> typeAdapter(Gson gson) {
    return new AutoValue_AdChannelInfo.GsonTypeAdapter(gson);
  }
}
