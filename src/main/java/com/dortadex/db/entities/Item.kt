package com.dortadex.db.entities

/**
 * A row of the `Item` table; pubDate is in milliseconds, and the account is the feed's.
 */
data class Item(
    var id: Int = 0,
    var feedId: Int = 0,
    var remoteId: String? = null,
    var pubDate: Long = 0,
    var isRead: Boolean = false,
    var isStarred: Boolean = false,
)
