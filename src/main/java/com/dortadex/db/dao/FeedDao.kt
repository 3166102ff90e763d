/*
 * Defines feed storage: a feed is addressed either by its local integer id or by a remote id
 * paired with an account id, and its folder by a nullable folder id. Every method suspends except
 * selectFeedsWithFolder, which returns a Flow that keeps emitting the account's feeds with their
 * folders.
 */
package com.dortadex.db.dao

import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.OpenIn
import com.dortadex.db.pojo.FeedWithFolder
import kotlinx.coroutines.flow.Flow

interface FeedDao {

    suspend fun insert(feed: Feed): Long

    suspend fun insert(feeds: List<Feed>): List<Long>

    suspend fun delete(feed: Feed)

    suspend fun deleteByRemoteIds(remoteIds: List<String>, accountId: Int)

    suspend fun updateFeedIconUrl(feedId: Int, iconUrl: String)

    suspend fun updateOpenInSetting(feedId: Int, openIn: OpenIn)

    /**
     * Passing null for folderId stores NULL in folder_id, and selectFoldersAndFeeds lists such a
     * feed as one without a folder.
     */
    suspend fun updateFeedFields(feedId: Int, name: String, url: String, folderId: Int?)

    suspend fun updateFeedNameAndFolder(remoteId: String, accountId: Int, name: String, folderId: Int?)

    suspend fun updateFeedColor(feedId: Int, color: Int)

    suspend fun updateFeedNotificationState(feedId: Int, enabled: Boolean)

    suspend fun feedExists(url: String, accountId: Int): Boolean

    suspend fun selectFeed(feedId: Int): Feed

    suspend fun selectRemoteFeedLocalId(remoteId: String, accountId: Int): Int

    suspend fun selectFeedRemoteIds(accountId: Int): List<String?>

    suspend fun selectFeeds(accountId: Int): List<Feed>

    suspend fun selectFeedsByFolder(folderId: Int): List<Feed>

    fun selectFeedsWithFolder(accountId: Int): Flow<List<FeedWithFolder>>

    suspend fun selectFeedsWithNotifications(accountId: Int): List<Feed?>

    suspend fun selectFeedCount(accountId: Int): Int

    suspend fun selectFeedUnreadItemsCount(feedId: Int): Int
}
