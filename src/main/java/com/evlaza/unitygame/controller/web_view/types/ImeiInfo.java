/*
 * Describes the device identifier a web page requests, parsed from JSON by the generated Gson
 * adapter; imei may be null.
 */
package com.evlaza.unitygame.controller.web_view.types;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The device identifiers a web page asks for.
 */
@AutoValue
public abstract class ImeiInfo {

  @Nullable
  public abstract String imei();

  /**
   * Hands Gson the adapter generated for this value class.
   */
  public static TypeAdapter<ImeiInfo> typeAdapter(Gson gson) {
    return new AutoValue_ImeiInfo.GsonTypeAdapter(gson);
  }
}
