/*
 * Maps ItemDao calls onto the Item table. The insertion adapter writes six columns, with pubDate
 * bound as a Long and both flags as 1 or 0. Each of the eight updates borrows its shared
 * statement, binds its arguments by position, runs executeUpdateDelete between beginTransaction
 * and endTransaction inside a transactional CoroutinesRoom.execute, and returns the statement in a
 * finally block. None of them reports how many rows changed, so a call that matches no row ends
 * without error.
 */
package com.dortadex.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dortadex.db.entities.Item
import java.util.concurrent.Callable

/**
 * Room implementation of ItemDao. Inserts and marking a list of ids read run through FeedDaoInsertCallable, the
 * other updates through FeedDaoStatement.
 */
@Suppress("UNCHECKED_CAST")
public class ItemDao_Impl(
  __db: RoomDatabase,
) : ItemDao {
  internal val __db: RoomDatabase

  internal val __insertionAdapterOfItem: EntityInsertionAdapter<Item>

  /**
   * These initializers read the constructor parameter __db because the property is assigned in
   * init, which runs after them; their integers 5 to 12 continue after FolderDao_Impl's 4.
   */
  private val __preparedStmtOfSetAllNewItemsRead: SharedSQLiteStatement = FeedDaoStatement(__db, 5)

  private val __preparedStmtOfSetAllFeedItemsRead: SharedSQLiteStatement = FeedDaoStatement(__db, 6)

  private val __preparedStmtOfSetAllFolderItemsRead: SharedSQLiteStatement = FeedDaoStatement(__db, 7)

  private val __preparedStmtOfUpdateReadState: SharedSQLiteStatement = FeedDaoStatement(__db, 8)

  private val __preparedStmtOfUpdateStarState: SharedSQLiteStatement = FeedDaoStatement(__db, 9)

  private val __preparedStmtOfUpdateReadAndStarState: SharedSQLiteStatement = FeedDaoStatement(__db, 10)

  private val __preparedStmtOfSetAllItemsRead: SharedSQLiteStatement = FeedDaoStatement(__db, 11)

  private val __preparedStmtOfSetAllStarredItemsRead: SharedSQLiteStatement = FeedDaoStatement(__db, 12)

  init {
    this.__db = __db
    this.__insertionAdapterOfItem = object : EntityInsertionAdapter<Item>(__db) {
      // INSERT OR ABORT makes a conflicting row fail the whole insert call with an exception;
      // nullif handles an id of 0 as in the Feed insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Item` (`id`,`feed_id`,`remote_id`,`pub_date`,`read`,`starred`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // feed_id is bound from a non-null Int, so every inserted item carries a feed id, while
      // remote_id may be NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Item) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.feedId.toLong())
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpRemoteId)
        }
        // pubDate is bound unchanged as a Long; no unit conversion happens here.
        statement.bindLong(4, entity.pubDate)
        // read and starred are stored as 1 or 0, and FeedDao_Impl's unread count compares against
        // read = 0.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs in a transaction through FeedDaoInsertCallable with first argument 3, and its result is
   * cast unchecked to List<Long>.
   */
  public override suspend fun insert(items: List<Item>): List<Long> = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(3, this, items)) as List<Long>

  public override suspend fun setItemIdsRead(itemIds: List<Int>) {
    // ArrayList(itemIds) copies the list, so later changes to the caller's list cannot reach the
    // callable; this call again uses FeedDaoInsertCallable, with 4 as the first argument.
    CoroutinesRoom.execute(__db, true, FeedDaoInsertCallable(4, ArrayList(itemIds), this))
  }

  /**
   * Binds only accountId, at position 1; the statement's SQL decides which items count as new.
   */
  public override suspend fun setAllNewItemsRead(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllNewItemsRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId.toLong())
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls back, and the outer finally still releases the statement; the later updates repeat
        // this shape.
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfSetAllNewItemsRead.release(_stmt)
        }
      }
    })
  }

  /**
   * feedId binds at 1 and accountId at 2; swapping the arguments would update other rows, or none,
   * without any error.
   */
  public override suspend fun setAllFeedItemsRead(feedId: Int, accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllFeedItemsRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, feedId.toLong())
        _argIndex = 2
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
          __preparedStmtOfSetAllFeedItemsRead.release(_stmt)
        }
      }
    })
  }

  /**
   * Has the same shape as setAllFeedItemsRead, with folderId at position 1 and accountId at 2.
   */
  public override suspend fun setAllFolderItemsRead(folderId: Int, accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllFolderItemsRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, folderId.toLong())
        _argIndex = 2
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
          __preparedStmtOfSetAllFolderItemsRead.release(_stmt)
        }
      }
    })
  }

  /**
   * read becomes 1 or 0 at position 1 and itemId goes to position 2; an itemId with no row changes
   * nothing.
   */
  public override suspend fun updateReadState(itemId: Int, read: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReadState.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (read) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, itemId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateReadState.release(_stmt)
        }
      }
    })
  }

  /**
   * Works like updateReadState, with starred in place of read.
   */
  public override suspend fun updateStarState(itemId: Int, starred: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStarState.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (starred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, itemId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateStarState.release(_stmt)
        }
      }
    })
  }

  /**
   * Addresses the item by remoteId only, and no accountId is bound: read goes at 1, starred at 2
   * and remoteId at 3, and both flags are written together in one statement.
   */
  public override suspend fun updateReadAndStarState(remoteId: String, read: Boolean, starred: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReadAndStarState.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (read) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: Int = if (starred) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 3
        _stmt.bindString(_argIndex, remoteId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateReadAndStarState.release(_stmt)
        }
      }
    })
  }

  /**
   * Binds only accountId, at position 1, like setAllNewItemsRead and setAllStarredItemsRead; the
   * three differ only in the shared statement they borrow.
   */
  public override suspend fun setAllItemsRead(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllItemsRead.acquire()
        var _argIndex: Int = 1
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
          __preparedStmtOfSetAllItemsRead.release(_stmt)
        }
      }
    })
  }

  public override suspend fun setAllStarredItemsRead(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllStarredItemsRead.acquire()
        var _argIndex: Int = 1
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
          __preparedStmtOfSetAllStarredItemsRead.release(_stmt)
        }
      }
    })
  }
}
