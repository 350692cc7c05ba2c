/*
 * Converts CommonUnityParams values to and from JSON objects with Gson, and builds instances of
 * this concrete subclass on read. The constructor passes every field to CommonUnityParamsBase,
 * which rejects null strings. As a result, reading an object that lacks any of the four string
 * keys ends in a NullPointerException rather than a partly filled value. The keys written are
 * exactly the accessor names.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommonUnityParams extends CommonUnityParamsBase {

  AutoValue_CommonUnityParams(
      String avatarUrl,
      String countryCode,
      String cashBalance,
      String joyBalance,
      boolean fake) {
    super(avatarUrl, countryCode, cashBalance, joyBalance, fake);
  }

  /**
   * Gson adapter whose delegate adapters are fetched once in the constructor and reused for every
   * field on each write and read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CommonUnityParams> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      this.booleanAdapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CommonUnityParams object) throws IOException {
      // A null value is written as JSON null, not an empty object, and read turns it back into
      // null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("avatarUrl");
      stringAdapter.write(jsonWriter, object.avatarUrl());
      jsonWriter.name("countryCode");
      stringAdapter.write(jsonWriter, object.countryCode());
      jsonWriter.name("cashBalance");
      stringAdapter.write(jsonWriter, object.cashBalance());
      jsonWriter.name("joyBalance");
      stringAdapter.write(jsonWriter, object.joyBalance());
      jsonWriter.name("fake");
      booleanAdapter.write(jsonWriter, object.fake());
      jsonWriter.endObject();
    }

    @Override
    public CommonUnityParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String avatarUrl = null;
      String countryCode = null;
      String cashBalance = null;
      String joyBalance = null;
      boolean fake = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A field given as JSON null is consumed and ignored, so it keeps its default: null for
        // the strings, false for fake.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_name) {
          case "avatarUrl":
            avatarUrl = stringAdapter.read(jsonReader);
            break;
          case "countryCode":
            countryCode = stringAdapter.read(jsonReader);
            break;
          case "cashBalance":
            cashBalance = stringAdapter.read(jsonReader);
            break;
          case "joyBalance":
            joyBalance = stringAdapter.read(jsonReader);
            break;
          case "fake":
            // The Boolean from the delegate is unboxed; a null token never reaches this line
            // because of the check above.
            fake = booleanAdapter.read(jsonReader);
            break;
          default:
            // Unrecognized keys are skipped so that extra fields in the input do not stop parsing.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommonUnityParams(
          avatarUrl,
          countryCode,
          cashBalance,
          joyBalance,
          fake);
    }
  }
}
