/*
 * Reads and writes NextNewsUser.Avatar as a JSON object with two required string keys, data and
 * mime. One string adapter serves both keys, and null or missing values are rejected.
 */
package com.dortadex.api.services.nextcloudnews.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class NextNewsUser_AvatarJsonAdapter(moshi: Moshi) : JsonAdapter<NextNewsUser.Avatar>() {
  /**
   * Index 0 is data and index 1 is mime, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "mime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): NextNewsUser.Avatar {
    var data: String? = null
    var mime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws here, while an absent key is caught later, when the Avatar
        // is built.
        0 -> data = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data", "data", reader)
        1 -> mime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mime", "mime", reader)
        -1 -> {
          // Extra keys are skipped, so {"data":"x","mime":"y","size":3} still parses.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NextNewsUser.Avatar(
        data = data ?: throw Util.missingProperty("data", "data", reader),
        mime = mime ?: throw Util.missingProperty("mime", "mime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, avatar: NextNewsUser.Avatar?) {
    // A null input throws instead of writing JSON null, so callers that need nulls must wrap the
    // adapter with nullSafe.
    if (avatar == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, avatar.data)
    writer.name("mime")
    stringAdapter.toJson(writer, avatar.mime)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("NextNewsUser.Avatar").append(')')
  }
}
