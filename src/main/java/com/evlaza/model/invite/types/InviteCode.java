/*
 * The user's shareable code. UserRepository drops its stored copy when a different user signs in.
 */
package com.evlaza.model.invite.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The signed-in user's own invite code.
 */
@AutoValue
public abstract class InviteCode {

  public abstract String invite_code();

  public static TypeAdapter<InviteCode> typeAdapter(Gson gson) {
    return new AutoValue_InviteCode.GsonTypeAdapter(gson);
  }
}
