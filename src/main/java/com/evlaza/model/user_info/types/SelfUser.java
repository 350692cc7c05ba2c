/*
 * An immutable user. UserRepository stores it in preferences as JSON, and it is read back through
 * this adapter.
 */
package com.evlaza.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The signed-in user: {"uid", "avatar_url", "is_new"}, is_new being true on the sign-in that
 * created the user.
 */
@AutoValue
public abstract class SelfUser {

  public abstract long getUid();

  public abstract String getAvatar_url();

  public abstract boolean isIs_new();

  /**
   * The user's id as the testers' screen shows it.
   */
  public String getId() {
    // The decimal form of the uid, e.g. 42 gives "42".
    return String.valueOf(getUid());
  }

  public static SelfUser signedOut() {
    // Uid -1 and an empty avatar mark the placeholder; -1 differs from the 0 UserRepository gives
    // while nothing is stored.
    return new AutoValue_SelfUser(-1, "", false);
  }

  public static TypeAdapter<SelfUser> typeAdapter(Gson gson) {
    return new AutoValue_SelfUser.GsonTypeAdapter(gson);
  }
}
