/*
 * Immutable balances parsed by a generated Gson adapter, which ModelTypeAdapterFactory finds
 * through typeAdapter.
 */
package com.evlaza.model.account.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The user's balances: {"cash": cents, "joy": count}.
 */
@AutoValue
public abstract class Balance {

  /**
   * Cents, so 150 is 1.50 in the region's currency.
   */
  public abstract long cash();

  public abstract long joy();

  public static TypeAdapter<Balance> typeAdapter(Gson gson) {
    return new AutoValue_Balance.GsonTypeAdapter(gson);
  }
}
