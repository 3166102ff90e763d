/*
 * Reads and writes NextNewsUser as a JSON object through Moshi. fromJson takes keys in any order
 * and hands each value to a string, long or avatar adapter. It checks required fields only once
 * the object has closed. toJson writes all four keys in a fixed order.
 */
package com.dortadex.api.services.nextcloudnews.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class NextNewsUserJsonAdapter(moshi: Moshi) : JsonAdapter<NextNewsUser>() {
  /**
   * The key order sets the indices that selectName returns, and the when branches in fromJson
   * depend on them, so reordering these keys breaks that mapping.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userId", "displayName", "lastLoginTimestamp", "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "lastLoginTimestamp")

  private val nullableAvatarAdapter: JsonAdapter<NextNewsUser.Avatar?> =
      moshi.adapter(NextNewsUser.Avatar::class.java, emptySet(), "avatar")

  override fun fromJson(reader: JsonReader): NextNewsUser {
    var userId: String? = null
    var displayName: String? = null
    var lastLoginTimestamp: Long? = null
    var avatar: NextNewsUser.Avatar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the matched key's index in options, or -1 for any other key; if a key appears twice,
      // its last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once, before the rest of the object
        // is read.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userId", "userId", reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        2 -> lastLoginTimestamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastLoginTimestamp", "lastLoginTimestamp", reader)
        // Unlike the other fields there is no null check here, and the avatar stays null when the
        // key is absent.
        3 -> avatar = nullableAvatarAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are dropped, so
          // {"userId":"a","displayName":"b","lastLoginTimestamp":5,"x":1} yields a user with a
          // null avatar.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are reported only here, after endObject, so a missing displayName still
    // fails even when every other field parsed.
    return NextNewsUser(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        lastLoginTimestamp = lastLoginTimestamp ?: throw
            Util.missingProperty("lastLoginTimestamp", "lastLoginTimestamp", reader),
        avatar = avatar
    )
  }

  override fun toJson(writer: JsonWriter, user: NextNewsUser?) {
    if (user == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, user.userId)
    writer.name("displayName")
    stringAdapter.toJson(writer, user.displayName)
    writer.name("lastLoginTimestamp")
    longAdapter.toJson(writer, user.lastLoginTimestamp)
    writer.name("avatar")
    nullableAvatarAdapter.toJson(writer, user.avatar)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("NextNewsUser").append(')')
  }
}
