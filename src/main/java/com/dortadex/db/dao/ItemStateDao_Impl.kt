/*
 * Binds ItemState rows into two insert statements that differ only in their conflict clause, and
 * hands itself to callables that use them. Single and list inserts return whatever their callable
 * yields, cast to Long or List<Long>. Each bulk write acquires its own shared statement, binds the
 * account id and, for the feed and folder forms, that id second. It then runs the statement in a
 * transaction and releases it.
 */
package com.dortadex.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dortadex.db.entities.ItemState
import java.util.concurrent.Callable

/**
 * Room implementation of ItemStateDao. Inserts run through FeedDaoInsertCallable, marking remote ids read
 * through FeedDaoDeleteByIdsCallable and the bulk updates and inserts through FeedDaoStatement.
 */
@Suppress("UNCHECKED_CAST")
public class ItemStateDao_Impl(
  __db: RoomDatabase,
) : ItemStateDao {
  /**
   * Internal rather than private, so the callables that receive this instance can reach the
   * database and both adapters from outside the class.
   */
  internal val __db: RoomDatabase

  internal val __insertionAdapterOfItemState: EntityInsertionAdapter<ItemState>

  internal val __insertionAdapterOfItemState_1: EntityInsertionAdapter<ItemState>

  /**
   * These initializers run before init assigns the __db property, because property initializers
   * and init blocks run in declaration order. They therefore use the constructor parameter, not
   * the property.
   */
  private val __preparedStmtOfInsertAllItemsReadStates: SharedSQLiteStatement = FeedDaoStatement(__db, 26)

  private val __preparedStmtOfUpdateFeedItemStatesRead: SharedSQLiteStatement = FeedDaoStatement(__db, 27)

  private val __preparedStmtOfInsertFeedItemStatesRead: SharedSQLiteStatement = FeedDaoStatement(__db, 28)

  private val __preparedStmtOfUpdateFolderItemStatesRead: SharedSQLiteStatement = FeedDaoStatement(__db, 29)

  init {
    this.__db = __db
    // Fails the statement when a state for the same remote id and account already exists.
    this.__insertionAdapterOfItemState = object : EntityInsertionAdapter<ItemState>(__db) {
      // nullif turns a bound id of 0 into NULL and passes any other id through, so a new ItemState
      // with the default id reaches the table without an id of its own.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ItemState` (`id`,`read`,`starred`,`remote_id`,`account_id`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ItemState) {
        // For example, ItemState(0, read = true, starred = false, remoteId = "abc", accountId = 3)
        // binds 0, which nullif turns into NULL, then 1, 0, "abc" and 3.
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.read) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.starred) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpRemoteId: String? = entity.remoteId
        // A null remote id is bound as SQL NULL rather than as a string.
        if (_tmpRemoteId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpRemoteId)
        }
        statement.bindLong(5, entity.accountId.toLong())
      }
    }
    // Same binding, but an existing state for the same remote id and account is replaced.
    this.__insertionAdapterOfItemState_1 = object : EntityInsertionAdapter<ItemState>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemState` (`id`,`read`,`starred`,`remote_id`,`account_id`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ItemState) {
        // Bound values and their order match the first adapter exactly. Only the conflict clause
        // in the query differs, so a change to one bind must be made to both.
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.read) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.starred) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpRemoteId)
        }
        statement.bindLong(5, entity.accountId.toLong())
      }
    }
  }

  /**
   * The callable's result is cast with as Long, which throws ClassCastException if anything other
   * than a Long comes back.
   */
  public override suspend fun insertItemState(itemState: ItemState): Long = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(5, this, itemState)) as Long

  /**
   * ArrayList makes a shallow copy, so later adds or removals on the caller's list do not reach
   * the callable. The cast to List<Long> checks only that the result is a List, which the
   * class-level suppression allows.
   */
  public override suspend fun insertItemStates(itemStates: List<ItemState>): List<Long> = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(6, this, ArrayList(itemStates))) as List<Long>

  /**
   * Passes the caller's list itself rather than a copy.
   */
  public override suspend fun upsertItemStates(itemStates: List<ItemState>): List<Long> = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(7, this, itemStates)) as List<Long>

  /**
   * Hands the account id and a copy of the remote ids to the callable, and discards its result.
   */
  public override suspend fun setItemStatesRead(remoteIds: List<String>, accountId: Int) {
    CoroutinesRoom.execute(__db, true, FeedDaoDeleteByIdsCallable(accountId, 5, ArrayList(remoteIds), this))
  }

  /**
   * Binds only the account id, at index 1. Like the other bulk writes, it drops the affected-row
   * count.
   */
  public override suspend fun insertAllItemsReadStates(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertAllItemsReadStates.acquire()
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
          __preparedStmtOfInsertAllItemsReadStates.release(_stmt)
        }
      }
    })
  }

  /**
   * Account id at index 1 and feed id at index 2. Swapping them binds the wrong values without any
   * error.
   */
  public override suspend fun updateFeedItemStatesRead(accountId: Int, feedId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedItemStatesRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, feedId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateFeedItemStatesRead.release(_stmt)
        }
      }
    })
  }

  /**
   * Same binding as the feed update but through its own statement. Each runs in its own
   * transaction unless the caller opens an outer one.
   */
  public override suspend fun insertFeedItemStatesRead(accountId: Int, feedId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertFeedItemStatesRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, feedId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfInsertFeedItemStatesRead.release(_stmt)
        }
      }
    })
  }

  /**
   * Binds the folder id second. A failure rolls back this statement's transaction and then still
   * releases the statement.
   */
  public override suspend fun updateFolderItemStatesRead(accountId: Int, folderId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFolderItemStatesRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, folderId.toLong())
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateFolderItemStatesRead.release(_stmt)
        }
      }
    })
  }
}
