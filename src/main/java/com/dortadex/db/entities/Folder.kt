package com.dortadex.db.entities

/**
 * A row of the `Folder` table; id 0 lets SQLite assign the next id on insert.
 */
data class Folder(
    var id: Int = 0,
    var name: String? = null,
    var remoteId: String? = null,
    var accountId: Int = 0,
)
