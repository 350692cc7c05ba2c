/*
 * Value pairing a package name with an int duration. It has no create method, so Gson's adapter
 * from typeAdapter is the only shown way to obtain one.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class GameTaskIntersTime {

  public abstract String packageName();

  public abstract int duration();

  public static TypeAdapter<GameTaskIntersTime> typeAdapter(Gson gson) {
    return new AutoValue_GameTaskIntersTime.GsonTypeAdapter(gson);
  }
}
