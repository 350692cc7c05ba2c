package com.evlaza.model.base;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.invite.types.InviteCode;
import com.evlaza.model.user_info.types.LoginResult;
import com.evlaza.model.user_info.types.SelfUser;
import com.evlaza.model.user_info.types.UserInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands Gson the generated adapters of the model's value types.
 */
public final class ModelTypeAdapterFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (BooleanResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BooleanResult.typeAdapter(gson);
    }
    if (InviteCode.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InviteCode.typeAdapter(gson);
    }
    if (LoginResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LoginResult.typeAdapter(gson);
    }
    if (SelfUser.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SelfUser.typeAdapter(gson);
    }
    if (UserInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserInfo.typeAdapter(gson);
    }
    return null;
  }
}
