/*
 * Defines item storage: a batch insert and updates of the read and starred flags, addressed by
 * local id, by remote id, by a list of ids, or in bulk per account, feed or folder.
 */
package com.dortadex.db.dao

import com.dortadex.db.entities.Item

interface ItemDao {

    suspend fun insert(items: List<Item>): List<Long>

    suspend fun setItemIdsRead(itemIds: List<Int>)

    suspend fun setAllNewItemsRead(accountId: Int)

    suspend fun setAllFeedItemsRead(feedId: Int, accountId: Int)

    suspend fun setAllFolderItemsRead(folderId: Int, accountId: Int)

    suspend fun updateReadState(itemId: Int, read: Boolean)

    suspend fun updateStarState(itemId: Int, starred: Boolean)

    suspend fun updateReadAndStarState(remoteId: String, read: Boolean, starred: Boolean)

    suspend fun setAllItemsRead(accountId: Int)

    suspend fun setAllStarredItemsRead(accountId: Int)
}
