/*
 * Converts a JSON Feed author between JSON and JSONAuthor for Moshi, and handles only the name
 * member. fromJson scans the object once and leaves name null when the member is absent or null.
 * toJson always writes name and throws on a null author, so nullable authors need the adapter
 * wrapped with nullSafe().
 */
package com.dortadex.api.localfeed.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JSONAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<JSONAuthor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): JSONAuthor {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for name and -1 for any other key; if the name key appears twice, the
      // later value wins.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys such as url and avatar are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JSONAuthor(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, author: JSONAuthor?) {
    if (author == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, author.name)
    writer.endObject()
  }

  /**
   * Capacity 32 = 21 for "GeneratedJsonAdapter(" + 10 for "JSONAuthor" + 1 for ')'.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("JSONAuthor").append(')')
  }
}
