/*
 * Value type of the user data sent to the game, with both balances carried as text. create returns
 * an AutoValue_CommonUnityParams holding the five values, and typeAdapter gives Gson that
 * implementation's adapter for reading and writing JSON.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The user info the game screen sends to Unity.
 */
public abstract class CommonUnityParams {

  public abstract String avatarUrl();

  public abstract String countryCode();

  public abstract String cashBalance();

  public abstract String joyBalance();

  public abstract boolean fake();

  public static CommonUnityParams create(String avatarUrl, String countryCode, String cashBalance,
      String joyBalance, boolean fake) {
    return new AutoValue_CommonUnityParams(avatarUrl, countryCode, cashBalance, joyBalance, fake);
  }

  public static TypeAdapter<CommonUnityParams> typeAdapter(Gson gson) {
    return new AutoValue_CommonUnityParams.GsonTypeAdapter(gson);
  }
}
