package com.dortadex.db.entities

/**
 * A row of the `Feed` table; id 0 lets SQLite assign the next id on insert.
 */
data class Feed(
    var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var siteUrl: String? = null,
    var lastUpdated: String? = null,
    var color: Int = 0,
    var iconUrl: String? = null,
    var etag: String? = null,
    var lastModified: String? = null,
    var folderId: Int? = null,
    var remoteId: String? = null,
    var accountId: Int = 0,
    var isNotificationEnabled: Boolean = false,
    var openIn: OpenIn = OpenIn.LOCAL_VIEW,
    var openInAsk: Boolean = false,
)
