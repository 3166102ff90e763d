package com.dortadex.db.entities.account

/**
 * Stored in the `type` column by constant name.
 */
enum class AccountType {
    LOCAL,
    NEXTCLOUD_NEWS,
    FEEDLY,
    FRESHRSS,
    FEVER,
    GREADER
}
