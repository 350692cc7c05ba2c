/*
 * Gson TypeAdapterFactory that hands out the generated adapters of a fixed set of value types,
 * each obtained from that type's static typeAdapter method.
 */
package com.evlaza.unitygame.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.evlaza.unitygame.controller.web_view.types.AdChannelInfo;
import com.evlaza.unitygame.controller.web_view.types.ImeiInfo;
import com.evlaza.unitygame.controller.web_view.types.SmsMessageInfo;
import com.evlaza.unitygame.push.types.CustomPushContent;
import com.evlaza.unitygame.push.types.LocaleData;
import com.evlaza.unitygame.widget.types.CommonUnityParams;
import com.evlaza.unitygame.widget.types.GameTaskIntersTime;

public final class AutoValueGson_AppAutoGsonAdapterFactory extends AppAutoGsonAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Matching uses isAssignableFrom, so subclasses of a listed type get that type's adapter too;
    // checks run in order and the first match wins.
    Class<? super T> rawType = type.getRawType();
    if (GameTaskIntersTime.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GameTaskIntersTime.typeAdapter(gson);
    }
    if (CommonUnityParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommonUnityParams.typeAdapter(gson);
    }
    if (ImeiInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ImeiInfo.typeAdapter(gson);
    }
    if (AdChannelInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AdChannelInfo.typeAdapter(gson);
    }
    if (SmsMessageInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SmsMessageInfo.typeAdapter(gson);
    }
    if (CustomPushContent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CustomPushContent.typeAdapter(gson);
    }
    if (LocaleData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LocaleData.typeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
    // other factories, as for String or List.
    return null;
  }
}
