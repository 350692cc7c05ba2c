/*
 * A sign-in or bind answer; UserRepository stores each of its parts as the session.
 */
package com.evlaza.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A new session: its token, whether the user is a guest, and the user.
 */
@AutoValue
public abstract class LoginResult {

  public abstract String token();

  public abstract boolean guest();

  public abstract SelfUser user();

  public static TypeAdapter<LoginResult> typeAdapter(Gson gson) {
    return new AutoValue_LoginResult.GsonTypeAdapter(gson);
  }
}
