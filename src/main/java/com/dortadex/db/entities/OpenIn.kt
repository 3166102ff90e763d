package com.dortadex.db.entities

/**
 * Where a feed's items open, stored in the `open_in` column by constant name.
 */
enum class OpenIn {
    LOCAL_VIEW,
    EXTERNAL_VIEW
}
