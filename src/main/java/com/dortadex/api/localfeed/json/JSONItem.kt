package com.dortadex.api.localfeed.json

import com.squareup.moshi.JsonClass

/**
 * An item of a JSON Feed, read and written through JSONItemJsonAdapter. id and pubDate are required.
 */
@JsonClass(generateAdapter = true)
data class JSONItem(val id: String,
                    val title: String?,
                    val summary: String?,
                    val contentText: String?,
                    val contentHtml: String?,
                    val url: String?,
                    val imageUrl: String?,
                    val pubDate: String,
                    val modDate: String?,
                    val author: JSONAuthor?)

/**
 * The author of a JSON Feed item, read and written through JSONAuthorJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class JSONAuthor(val name: String?)
