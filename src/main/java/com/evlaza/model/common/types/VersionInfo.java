/*
 * The version check answer. The nullable fields may be missing from the JSON.
 */
package com.evlaza.model.common.types;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The latest app version and what the server says about updating to it and showing ads.
 */
@AutoValue
public abstract class VersionInfo implements Parcelable {

  @Nullable
  public abstract String version_name();

  @Nullable
  public abstract String description();

  public abstract boolean need_upgrade();

  @Nullable
  public abstract Boolean force_update();

  @Nullable
  public abstract Boolean show_by_refer();

  public static TypeAdapter<VersionInfo> typeAdapter(Gson gson) {
    return new AutoValue_VersionInfo.GsonTypeAdapter(gson);
  }
}
