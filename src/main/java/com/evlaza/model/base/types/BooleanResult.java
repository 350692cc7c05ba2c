/*
 * The flag answer of action endpoints. A false answer still arrives as a normal emission, not an
 * error, so callers must check isSuccess.
 */
package com.evlaza.model.base.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The server's answer to an action: {"success": true|false}.
 */
@AutoValue
public abstract class BooleanResult {

  public abstract boolean isSuccess();

  public static TypeAdapter<BooleanResult> typeAdapter(Gson gson) {
    return new AutoValue_BooleanResult.GsonTypeAdapter(gson);
  }
}
