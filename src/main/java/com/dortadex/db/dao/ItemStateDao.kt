/*
 * Declares three inserts of ItemState rows that return Long values, a list for the two list forms.
 * It also declares five writes keyed by account that return nothing: one further keyed by remote
 * ids, one by feed and one by folder.
 */
package com.dortadex.db.dao

import com.dortadex.db.entities.ItemState

interface ItemStateDao {

    suspend fun insertItemState(itemState: ItemState): Long

    suspend fun insertItemStates(itemStates: List<ItemState>): List<Long>

    suspend fun upsertItemStates(itemStates: List<ItemState>): List<Long>

    suspend fun setItemStatesRead(remoteIds: List<String>, accountId: Int)

    suspend fun insertAllItemsReadStates(accountId: Int)

    suspend fun updateFeedItemStatesRead(accountId: Int, feedId: Int)

    suspend fun insertFeedItemStatesRead(accountId: Int, feedId: Int)

    suspend fun updateFolderItemStatesRead(accountId: Int, folderId: Int)
}
