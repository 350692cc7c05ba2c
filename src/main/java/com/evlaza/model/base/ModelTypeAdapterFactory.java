/*
 * A Gson factory that finds each model class's adapter by reflection, calling its static
 * typeAdapter(Gson). The package check keeps it from touching library or platform types.
 */
package com.evlaza.model.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands Gson the generated adapters of the model's value types: each has a static
 * typeAdapter(Gson).
 */
public final class ModelTypeAdapterFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (!rawType.getName().startsWith("com.evlaza.model.")) {
      // Returning null makes Gson try its other factories for this type.
      return null;
    }
    try {
      // The method is static, so invoke takes a null receiver. Gson caches the adapter per type,
      // so this runs once per type.
      return (TypeAdapter<T>) rawType.getMethod("typeAdapter", Gson.class).invoke(null, gson);
    } catch (NoSuchMethodException e) {
      // A model class without typeAdapter, such as RewardInfo, falls back to Gson's defaults.
      return null;
    } catch (ReflectiveOperationException e) {
      // Any other reflection failure, including an exception thrown inside typeAdapter, aborts
      // parsing.
      throw new IllegalStateException(e);
    }
  }
}
