/*
 * Carries the text content a web page asks to send, parsed from JSON by the generated Gson
 * adapter; content may be null.
 */
package com.evlaza.unitygame.controller.web_view.types;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A text message a web page asks to send.
 */
@AutoValue
public abstract class SmsMessageInfo {

  @Nullable
  public abstract String content();

  /**
   * Hands Gson the adapter generated for this value class.
   */
  public static TypeAdapter<SmsMessageInfo> typeAdapter(Gson gson) {
    return new AutoValue_SmsMessageInfo.GsonTypeAdapter(gson);
  }
}
