package com.dortadex.db.pojo

import com.dortadex.db.entities.OpenIn

/**
 * One row of a folder and one of its feeds; the folder fields are null for a feed with no folder,
 * and the feed fields null (or 0 and false) for a folder with no feed.
 */
data class FolderWithFeed(
    val folderId: Int?,
    val folderName: String?,
    val folderRemoteId: String?,
    val feedId: Int,
    val feedName: String?,
    val feedIcon: String?,
    val feedColor: Int,
    val feedImage: String?,
    val feedUrl: String?,
    val feedDescription: String?,
    val feedSiteUrl: String?,
    val feedNotificationsEnabled: Boolean,
    val feedOpenIn: OpenIn?,
    val feedRemoteId: String?,
    val accountId: Int,
)
