/*
 * Defines folder storage per account: a batch insert, a Flow of folders paired with their feeds,
 * and deletion and renaming by remote id.
 */
package com.dortadex.db.dao

import com.dortadex.db.entities.Folder
import com.dortadex.db.pojo.FolderWithFeed
import kotlinx.coroutines.flow.Flow

interface FolderDao {

    suspend fun insert(folders: List<Folder>): List<Long>

    fun selectFoldersAndFeeds(accountId: Int): Flow<List<FolderWithFeed>>

    suspend fun deleteByRemoteIds(remoteIds: List<String>, accountId: Int)

    suspend fun updateFolderName(remoteId: String, accountId: Int, name: String)
}
