/*
 * Immutable user record of id, avatar and username, whose implementation and Gson adapter are
 * generated by AutoValue from the abstract accessors.
 */
package com.evlaza.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import timber.log.Timber;

@AutoValue
public abstract class UserInfo {

  public abstract long uid();

  public abstract String avatar();

  public abstract String username();

  public static TypeAdapter<UserInfo> typeAdapter(Gson gson) {
    return new AutoValue_UserInfo.GsonTypeAdapter(gson);
  }

  /**
   * Placeholder user with id -1 and empty strings.
   */
  public static UserInfo fake() {
    Timber.d("create UserInfo");
    return new AutoValue_UserInfo(-1,"","");
  }
}
