/*
 * Runs each change write as one SQL statement inside its own database transaction, dispatched
 * through CoroutinesRoom as a transaction call. Every method follows the same path: acquire its
 * own shared statement, bind Int and Boolean arguments as longs, begin a transaction, execute,
 * mark success, end the transaction, and finally release the statement. The statements are built
 * once per instance and reused across calls, so each acquire must be paired with a release to
 * leave the statement free for the next call. No method returns a result or a row count.
 */
package com.dortadex.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Room implementation of ItemStateChangeDao. Each method runs one FeedDaoStatement, its arguments bound in the
 * order of the statement's placeholders.
 */
public class ItemStateChangeDao_Impl(
  __db: RoomDatabase,
) : ItemStateChangeDao {
  /**
   * Holds the database for the transaction calls inside each callable. The statement initializers
   * below read the constructor parameter of the same name directly.
   */
  private val __db: RoomDatabase = __db

  /**
   * Each field owns a separate FeedDaoStatement, numbered 13 through 25 in declaration order, so
   * no two methods acquire the same statement. A new field needs its own number and its own
   * method, or two writes would share one statement.
   */
  private val __preparedStmtOfUpdateFeedReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 13)

  private val __preparedStmtOfInsertFeedReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 14)

  private val __preparedStmtOfUpdateFolderReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 15)

  private val __preparedStmtOfInsertFolderReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 16)

  private val __preparedStmtOfUpdateStarredReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 17)

  private val __preparedStmtOfInsertStarredReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 18)

  private val __preparedStmtOfUpdateNewItemsReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 19)

  private val __preparedStmtOfInsertNewItemsReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 20)

  private val __preparedStmtOfResetStateChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 21)

  private val __preparedStmtOfUpdateReadChange: SharedSQLiteStatement = FeedDaoStatement(__db, 22)

  private val __preparedStmtOfUpdateStarChange: SharedSQLiteStatement = FeedDaoStatement(__db, 23)

  private val __preparedStmtOfUpdateAllReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 24)

  private val __preparedStmtOfInsertAllReadChanges: SharedSQLiteStatement = FeedDaoStatement(__db, 25)

  /**
   * Binds the account id and then the feed id, and runs the statement in a write transaction.
   */
  public override suspend fun updateFeedReadChanges(accountId: Int, feedId: Int) {
    // Passing true dispatches the callable on Room's transaction executor, unless a transaction is
    // already open on this coroutine, in which case it runs in place.
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // acquire returns the cached compiled statement when no other call holds it, or a fresh
        // one when it is busy. That is why the release in the outer finally must run after every
        // acquire.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedReadChanges.acquire()
        var _argIndex: Int = 1
        // Index 1 is the account id and index 2 the feed id. Swapping them binds each value to the
        // other placeholder without any error. toLong widens without loss, so a negative id stays
        // negative.
        _stmt.bindLong(_argIndex, accountId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, feedId.toLong())
        try {
          // The explicit transaction wraps the single statement. If the caller already has a
          // transaction open, this one nests inside it and commits only when the outer one does.
          __db.beginTransaction()
          try {
            // executeUpdateDelete runs the statement whatever its kind. The affected-row count it
            // returns is dropped, so a call that matches no rows finishes exactly like one that
            // changes many.
            _stmt.executeUpdateDelete()
            // Without this mark, endTransaction rolls the work back. An exception from the
            // statement skips the mark, so the change is undone and the exception leaves the
            // suspend call.
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Runs even when the transaction throws, so a failed write never leaves the shared
          // statement marked as held.
          __preparedStmtOfUpdateFeedReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Same steps and argument order as the feed update, but through its own statement. The insert
   * and the update of a scope are separate calls, each in its own transaction, so one can commit
   * while the other fails unless the caller wraps both in an outer transaction.
   */
  public override suspend fun insertFeedReadChanges(accountId: Int, feedId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertFeedReadChanges.acquire()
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
          __preparedStmtOfInsertFeedReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Binds the folder id at index 2, where the feed variants bind the feed id, after the account id
   * at index 1.
   */
  public override suspend fun updateFolderReadChanges(accountId: Int, folderId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFolderReadChanges.acquire()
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
          __preparedStmtOfUpdateFolderReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Same shape as the folder update; only the statement differs. Like every write here, the caller
   * learns nothing about how many rows it touched.
   */
  public override suspend fun insertFolderReadChanges(accountId: Int, folderId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertFolderReadChanges.acquire()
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
          __preparedStmtOfInsertFolderReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Only the account id is bound, at index 1. This scope takes no second id.
   */
  public override suspend fun updateStarredReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStarredReadChanges.acquire()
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
          __preparedStmtOfUpdateStarredReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Account-only counterpart of the starred update, run through its own statement and transaction.
   */
  public override suspend fun insertStarredReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertStarredReadChanges.acquire()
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
          __preparedStmtOfInsertStarredReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Binds the account id alone, like the starred pair.
   */
  public override suspend fun updateNewItemsReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNewItemsReadChanges.acquire()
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
          __preparedStmtOfUpdateNewItemsReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Account-only insert paired with the new-items update above. Calling one does not run the
   * other.
   */
  public override suspend fun insertNewItemsReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertNewItemsReadChanges.acquire()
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
          __preparedStmtOfInsertNewItemsReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * One account-scoped statement. If it throws, its transaction rolls back, so no partial reset
   * remains.
   */
  public override suspend fun resetStateChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfResetStateChanges.acquire()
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
          __preparedStmtOfResetStateChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Keyed by item id alone, with the value first. For example, updateReadChange(42, true) binds 1
   * at index 1 and 42 at index 2.
   */
  public override suspend fun updateReadChange(itemId: Int, readChange: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReadChange.acquire()
        var _argIndex: Int = 1
        // The Boolean is stored as an integer: true becomes 1 and false becomes 0.
        val _tmp: Int = if (readChange) 1 else 0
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
          __preparedStmtOfUpdateReadChange.release(_stmt)
        }
      }
    })
  }

  /**
   * Same layout as the read change: the flag goes at index 1 and the item id at index 2.
   * updateStarChange(7, false) binds 0 and then 7.
   */
  public override suspend fun updateStarChange(itemId: Int, starChange: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStarChange.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (starChange) 1 else 0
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
          __preparedStmtOfUpdateStarChange.release(_stmt)
        }
      }
    })
  }

  /**
   * Account-wide update covering every item scope, bound with the account id only.
   */
  public override suspend fun updateAllReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAllReadChanges.acquire()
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
          __preparedStmtOfUpdateAllReadChanges.release(_stmt)
        }
      }
    })
  }

  /**
   * Account-wide insert, a separate call and transaction from the account-wide update.
   */
  public override suspend fun insertAllReadChanges(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertAllReadChanges.acquire()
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
          __preparedStmtOfInsertAllReadChanges.release(_stmt)
        }
      }
    })
  }
}
