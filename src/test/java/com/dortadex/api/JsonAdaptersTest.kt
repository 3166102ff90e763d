/*
 * Checks JSON conversion of two API types with a plain Moshi instance. A JSON feed item and a
 * Nextcloud News user each survive reading, writing and reading again unchanged. Each fails with a
 * JsonDataException naming the field when a required value is missing or null.
 */
package com.dortadex.api

import com.dortadex.api.localfeed.json.JSONAuthor
import com.dortadex.api.localfeed.json.JSONItem
import com.dortadex.api.services.nextcloudnews.json.NextNewsUser
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {

    /**
     * A builder with no added factories, so each test runs whatever adapter Moshi finds for the
     * class itself.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun jsonFeedItemIsReadAndWritten() {
        val adapter = moshi.adapter(JSONItem::class.java)
        val item = adapter.fromJson("""{"id": "1", "title": "Hello", "content_html": "<p>Hi</p>", "image": "https://x.example/i.png",
            "date_published": "2024-01-02T03:04:05Z", "author": {"name": "John", "url": "https://john.example"}, "tags": ["a"]}""")

        // The expected value passes null for the slots the input leaves out. Because the
        // comparison uses equals, every field of the read item must match.
        assertEquals(JSONItem("1", "Hello", null, null, "<p>Hi</p>", null, "https://x.example/i.png",
            "2024-01-02T03:04:05Z", null, JSONAuthor("John")), item)
        assertEquals(item, adapter.fromJson(adapter.toJson(item)))
        // The written date is the same string that was read, and the output has no space after the
        // colon.
        assertTrue(adapter.toJson(item).contains(""""date_published":"2024-01-02T03:04:05Z""""))
    }

    @Test
    fun jsonFeedItemWithoutPublicationDateFails() {
        val error = assertThrows(JsonDataException::class.java) {
            // Only id and title are given, so date_published is missing.
            moshi.adapter(JSONItem::class.java).fromJson("""{"id": "1", "title": "Hello"}""")
        }
        assertTrue(error.message!!.contains("date_published"))
    }

    @Test
    fun nextcloudUserWithAvatarIsReadAndWritten() {
        val adapter = moshi.adapter(NextNewsUser::class.java)
        val user = adapter.fromJson("""{"userId": "john", "displayName": "John", "lastLoginTimestamp": 1700000000,
            "avatar": {"data": "aGVsbG8=", "mime": "image/png"}}""")

        // The literal 1700000000 is below Int.MAX_VALUE, 2147483647, so it compiles as an Int.
        assertEquals(NextNewsUser("john", "John", 1700000000, NextNewsUser.Avatar("aGVsbG8=", "image/png")), user)
        assertEquals(user, adapter.fromJson(adapter.toJson(user)))
    }

    @Test
    fun nextcloudUserWithNullDisplayNameFails() {
        val error = assertThrows(JsonDataException::class.java) {
            // The key is present but null, which is rejected just as the missing date is in the
            // item test.
            moshi.adapter(NextNewsUser::class.java).fromJson("""{"userId": "john", "displayName": null, "lastLoginTimestamp": 1}""")
        }
        assertTrue(error.message!!.contains("displayName"))
    }
}
