/*
 * Gives Gson a single TypeAdapterFactory for the app's value types: create returns an
 * AutoValueGson_AppAutoGsonAdapterFactory, to be registered on a Gson builder.
 */
package com.evlaza.unitygame.utils;

import com.google.gson.TypeAdapterFactory;

/**
 * Gson adapters of the app's value types.
 */
public abstract class AppAutoGsonAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_AppAutoGsonAdapterFactory();
  }
}
