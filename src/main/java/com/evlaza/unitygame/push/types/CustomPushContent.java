/*
 * Carries a data push's title and body as localizable texts, an optional redirect URL and two
 * flags. Gson reads it through the generated adapter, and Parcelable lets it be passed between
 * Android components.
 */
package com.evlaza.unitygame.push.types;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The "custom" payload of a data push; the notification hands it to the game screen.
 */
@AutoValue
public abstract class CustomPushContent implements Parcelable {

  @Nullable
  public abstract LocaleData title();

  @Nullable
  public abstract LocaleData body();

  @Nullable
  public abstract String redirect_url();

  /**
   * Both flags are plain booleans, so unlike the other fields they are never null.
   */
  public abstract boolean isPopUp();

  public abstract boolean isGoldChickenInteractiveMessage();

  public static TypeAdapter<CustomPushContent> typeAdapter(Gson gson) {
    return new AutoValue_CustomPushContent.GsonTypeAdapter(gson);
  }
}
