package com.dortadex.db.entities.account

/**
 * A row of the `Account` table; id 0 lets SQLite assign the next id on insert.
 */
data class Account(
    var id: Int = 0,
    var url: String? = null,
    var name: String? = null,
    var displayedName: String? = null,
    var type: AccountType? = null,
    var lastModified: Long = 0,
    var isCurrentAccount: Boolean = false,
    var token: String? = null,
    var writeToken: String? = null,
    var isNotificationsEnabled: Boolean = false,
)
