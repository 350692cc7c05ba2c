/*
 * Converts GameTaskIntersTime values to and from JSON with Gson, mapping packageName to the key
 * package_name and duration to duration. read builds this subclass, whose constructor passes
 * straight through to GameTaskIntersTimeBase, where a null package name is rejected. So input
 * without a usable package_name fails with NullPointerException, while a missing duration quietly
 * becomes 0.
 */
package com.evlaza.unitygame.widget.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameTaskIntersTime extends GameTaskIntersTimeBase {

  AutoValue_GameTaskIntersTime(
      String packageName,
      int duration) {
    super(packageName, duration);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GameTaskIntersTime> {
    private final TypeAdapter<String> packageNameAdapter;
    private final TypeAdapter<Integer> durationAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.packageNameAdapter = gson.getAdapter(String.class);
      this.durationAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GameTaskIntersTime object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("package_name");
      packageNameAdapter.write(jsonWriter, object.packageName());
      jsonWriter.name("duration");
      // duration is boxed to Integer for the delegate adapter, so it is always written as a number
      // and never as null.
      durationAdapter.write(jsonWriter, object.duration());
      jsonWriter.endObject();
    }

    @Override
    public GameTaskIntersTime read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String packageName = null;
      int duration = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, which leaves packageName null or duration 0.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_name) {
          case "package_name":
            packageName = packageNameAdapter.read(jsonReader);
            break;
          case "duration":
            // The Integer result is unboxed; null tokens never reach this line because of the
            // check above.
            duration = durationAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_GameTaskIntersTime(
          packageName,
          duration);
    }
  }
}
