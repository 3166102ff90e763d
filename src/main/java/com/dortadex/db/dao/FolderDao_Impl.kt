/*
 * Maps FolderDao calls onto the Folder table, joined with Feed for the listing. The insertion
 * adapter binds a Folder's four columns by position. The listing is a Flow that is re-run on
 * writes to either table. The rename borrows its shared statement, updates inside an explicit
 * transaction and releases the statement in a finally block.
 */
package com.dortadex.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dortadex.db.entities.Folder
import com.dortadex.db.pojo.FolderWithFeed
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of FolderDao. Inserts and the folder/feed query run through FeedDaoInsertCallable, deletes
 * through FeedDaoDeleteByIdsCallable and the rename through FeedDaoStatement.
 */
@Suppress("UNCHECKED_CAST")
public class FolderDao_Impl(
  __db: RoomDatabase,
) : FolderDao {
  internal val __db: RoomDatabase

  internal val __insertionAdapterOfFolder: EntityInsertionAdapter<Folder>

  /**
   * Reads the constructor parameter because the __db property is set only in init, which runs
   * after this initializer; 4 follows the 0 to 3 used in FeedDao_Impl.
   */
  private val __preparedStmtOfUpdateFolderName: SharedSQLiteStatement = FeedDaoStatement(__db, 4)

  init {
    this.__db = __db
    this.__insertionAdapterOfFolder = object : EntityInsertionAdapter<Folder>(__db) {
      // Uses the same nullif id handling and abort-on-conflict as the Feed insert; remoteId may be
      // NULL at position 3.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Folder` (`id`,`name`,`remoteId`,`account_id`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Folder) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpRemoteId)
        }
        statement.bindLong(4, entity.accountId.toLong())
      }
    }
  }

  /**
   * Transactional; it shares the FeedDaoInsertCallable class with FeedDao_Impl and ItemDao_Impl
   * and passes 1 as the first argument.
   */
  public override suspend fun insert(folders: List<Folder>): List<Long> = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(1, this, folders)) as List<Long>

  /**
   * Every folder of the account with each of its feeds (a folder with no feed once, its feed columns
   * null), then every feed of the account that has no folder (its folder columns null).
   */
  public override fun selectFoldersAndFeeds(accountId: Int): Flow<List<FolderWithFeed>> {
    // Both halves of the Union All list fifteen columns in the same order, and the first half's
    // aliases name them. The second half fills the three folder columns with Null and takes
    // accountId from Feed. Example: folder A with feeds 1 and 2, an empty folder B and an unfiled
    // feed 5 give four rows: A with 1, A with 2, B with null feed columns, and 5 with null folder
    // columns.
    val _sql: String = "Select Folder.id As folderId, Folder.name As folderName, Folder.remoteId As folderRemoteId, Feed.id As feedId, Feed.name As feedName, Feed.icon_url As feedIcon, Feed.color As feedColor, Feed.image_url As feedImage, Feed.url As feedUrl, Feed.description As feedDescription, Feed.siteUrl As feedSiteUrl, Feed.notification_enabled As feedNotificationsEnabled, Feed.open_in As feedOpenIn, Feed.remote_id As feedRemoteId, Folder.account_id As accountId From Folder Left Join Feed On Feed.folder_id = Folder.id Where Folder.account_id = ? Union All Select Null, Null, Null, Feed.id, Feed.name, Feed.icon_url, Feed.color, Feed.image_url, Feed.url, Feed.description, Feed.siteUrl, Feed.notification_enabled, Feed.open_in, Feed.remote_id, Feed.account_id From Feed Where Feed.folder_id Is Null And Feed.account_id = ?"
    // There are two placeholders, one for each half of the union, and both are bound to the same
    // accountId.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, accountId.toLong())
    // Watches Feed as well as Folder, since adding, editing or moving a feed changes the rows even
    // when no folder changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Folder", "Feed"),
        FeedDaoInsertCallable(2, this, _statement)) as Flow<List<FolderWithFeed>>
  }

  /**
   * Passes its arguments to FeedDaoDeleteByIdsCallable in a different order than
   * FeedDao_Impl.deleteByRemoteIds does: accountId and 4 first, then the ids and this instance.
   */
  public override suspend fun deleteByRemoteIds(remoteIds: List<String>, accountId: Int) {
    CoroutinesRoom.execute(__db, true, FeedDaoDeleteByIdsCallable(accountId, 4, remoteIds, this))
  }

  /**
   * Renames the folder found by remote id within one account. name binds at 1, remoteId at 2 and
   * accountId at 3, and if nothing matches, every row stays unchanged without error.
   */
  public override suspend fun updateFolderName(remoteId: String, accountId: Int, name: String) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFolderName.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, name)
        _argIndex = 2
        _stmt.bindString(_argIndex, remoteId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, accountId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateFolderName.release(_stmt)
        }
      }
    })
  }
}
