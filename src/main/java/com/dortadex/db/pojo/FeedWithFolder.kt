package com.dortadex.db.pojo

import com.dortadex.db.entities.Feed

/**
 * A feed with the name of its folder, null when it has none.
 */
data class FeedWithFolder(
    val feed: Feed,
    val folderName: String?,
)
