package com.dortadex.db.entities

/**
 * A row of the `ItemState` table: the read and star state of a remote item, one per account.
 */
data class ItemState(
    var id: Int = 0,
    var read: Boolean = false,
    var starred: Boolean = false,
    var remoteId: String? = null,
    var accountId: Int = 0,
)
