/*
 * Declares thirteen suspend writes that return nothing. Eleven take an account id, and the feed
 * and folder pairs also take that scope's id. The two single-item writes take an item id and a
 * Boolean.
 */
package com.dortadex.db.dao

interface ItemStateChangeDao {

    suspend fun updateFeedReadChanges(accountId: Int, feedId: Int)

    suspend fun insertFeedReadChanges(accountId: Int, feedId: Int)

    suspend fun updateFolderReadChanges(accountId: Int, folderId: Int)

    suspend fun insertFolderReadChanges(accountId: Int, folderId: Int)

    suspend fun updateStarredReadChanges(accountId: Int)

    suspend fun insertStarredReadChanges(accountId: Int)

    suspend fun updateNewItemsReadChanges(accountId: Int)

    suspend fun insertNewItemsReadChanges(accountId: Int)

    suspend fun resetStateChanges(accountId: Int)

    suspend fun updateReadChange(itemId: Int, readChange: Boolean)

    suspend fun updateStarChange(itemId: Int, starChange: Boolean)

    suspend fun updateAllReadChanges(accountId: Int)

    suspend fun insertAllReadChanges(accountId: Int)
}
