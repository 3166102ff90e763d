/*
 * Stores and loads Account records in the Account table of an androidx.room database, with suspend
 * writes and both one-shot and observable reads. The constructor builds the insert, delete and
 * update adapters and four reusable single-column UPDATE statements, all tied to one database.
 * Each write runs its statement inside a transaction through CoroutinesRoom.execute. Each read
 * copies every column of a cursor row into a new Account, turning 0/1 integers back into booleans
 * and the type text back into an AccountType. The two Flow readers watch the Account table, so a
 * change to that table makes them run their query again and emit a fresh result.
 */
package com.dortadex.db.dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.dortadex.db.entities.account.Account
import com.dortadex.db.entities.account.AccountType

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

/**
 * Every adapter, statement and query below is created against the database passed in here, so they
 * all share its connection pool and transactions.
 */
public class AccountDao_Impl(
  __db: RoomDatabase,
) : AccountDao {
  /**
   * The one database that every method begins and ends its transactions on, and that every query
   * cursor is opened from.
   */
  internal val __db: RoomDatabase

  /**
   * Insert adapter used by insertAccount; with OR ABORT, a constraint conflict throws and the
   * surrounding transaction is rolled back.
   */
  private val __insertionAdapterOfAccount: EntityInsertionAdapter<Account>

  /**
   * Binds exactly like the adapter above, but with INSERT OR IGNORE, so a conflicting row is
   * skipped silently instead of throwing.
   */
  private val __insertionAdapterOfAccount_1: EntityInsertionAdapter<Account>

  /**
   * Deletes by primary key only; every other field of the given Account is ignored.
   */
  private val __deletionAdapterOfAccount: EntityDeletionOrUpdateAdapter<Account>

  /**
   * Rewrites every column of the row whose id matches the given Account.
   */
  private val __updateAdapterOfAccount: EntityDeletionOrUpdateAdapter<Account>

  /**
   * Each SharedSQLiteStatement keeps one compiled statement for reuse, so every acquire() must be
   * paired with release(), as the update methods below do in a finally block.
   */
  private val __preparedStmtOfUpdateLastModified: SharedSQLiteStatement

  private val __preparedStmtOfUpdateNotificationState: SharedSQLiteStatement

  private val __preparedStmtOfUpdateCurrentAccount: SharedSQLiteStatement

  internal val __preparedStmtOfRenameAccount: SharedSQLiteStatement

  init {
    this.__db = __db
    // The ten bind positions follow the column list in the SQL, so adding or reordering a column
    // means changing the string and bind() together.
    this.__insertionAdapterOfAccount = object : EntityInsertionAdapter<Account>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as it is: id 0 is written
      // as NULL, id 7 as 7.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Account` (`id`,`url`,`name`,`displayed_name`,`type`,`last_modified`,`current_account`,`token`,`write_token`,`notifications_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Nullable text fields bind an explicit NULL, because a bound string cannot be null.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Account) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUrl)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpDisplayedName: String? = entity.displayedName
        if (_tmpDisplayedName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpDisplayedName)
        }
        val _tmpType: AccountType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          // The type is stored as the constant's own name, and the readers below map those same
          // strings back, so renaming a constant means changing both sides together.
          val _tmp: String = when (_tmpType) {
            AccountType.LOCAL -> "LOCAL"
            AccountType.NEXTCLOUD_NEWS -> "NEXTCLOUD_NEWS"
            AccountType.FEEDLY -> "FEEDLY"
            AccountType.FRESHRSS -> "FRESHRSS"
            AccountType.FEVER -> "FEVER"
            AccountType.GREADER -> "GREADER"
          }
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.lastModified)
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
        val _tmp_1: Int = if (entity.isCurrentAccount) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpToken: String? = entity.token
        if (_tmpToken == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpToken)
        }
        val _tmpWriteToken: String? = entity.writeToken
        if (_tmpWriteToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpWriteToken)
        }
        val _tmp_2: Int = if (entity.isNotificationsEnabled) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
      }
    }
    // Same column order and encodings as the ABORT adapter; only the conflict clause differs.
    this.__insertionAdapterOfAccount_1 = object : EntityInsertionAdapter<Account>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Account` (`id`,`url`,`name`,`displayed_name`,`type`,`last_modified`,`current_account`,`token`,`write_token`,`notifications_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Account) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUrl)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpDisplayedName: String? = entity.displayedName
        if (_tmpDisplayedName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpDisplayedName)
        }
        val _tmpType: AccountType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          val _tmp: String = when (_tmpType) {
            AccountType.LOCAL -> "LOCAL"
            AccountType.NEXTCLOUD_NEWS -> "NEXTCLOUD_NEWS"
            AccountType.FEEDLY -> "FEEDLY"
            AccountType.FRESHRSS -> "FRESHRSS"
            AccountType.FEVER -> "FEVER"
            AccountType.GREADER -> "GREADER"
          }
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.lastModified)
        val _tmp_1: Int = if (entity.isCurrentAccount) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpToken: String? = entity.token
        if (_tmpToken == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpToken)
        }
        val _tmpWriteToken: String? = entity.writeToken
        if (_tmpWriteToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpWriteToken)
        }
        val _tmp_2: Int = if (entity.isNotificationsEnabled) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
      }
    }
    this.__deletionAdapterOfAccount = object : EntityDeletionOrUpdateAdapter<Account>(__db) {
      // Only the id is bound, so an Account holding just the right id is enough to delete its row.
      protected override fun createQuery(): String = "DELETE FROM `Account` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Account) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfAccount = object : EntityDeletionOrUpdateAdapter<Account>(__db) {
      // The SET list includes id itself, and the WHERE id takes the same entity.id, so the key
      // never changes. OR ABORT makes a constraint violation throw.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Account` SET `id` = ?,`url` = ?,`name` = ?,`displayed_name` = ?,`type` = ?,`last_modified` = ?,`current_account` = ?,`token` = ?,`write_token` = ?,`notifications_enabled` = ? WHERE `id` = ?"

      // Positions 1 to 10 fill the SET list in the same order and with the same encodings as the
      // insert adapters; position 11 is the WHERE id.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Account) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUrl)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpDisplayedName: String? = entity.displayedName
        if (_tmpDisplayedName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpDisplayedName)
        }
        val _tmpType: AccountType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          val _tmp: String = when (_tmpType) {
            AccountType.LOCAL -> "LOCAL"
            AccountType.NEXTCLOUD_NEWS -> "NEXTCLOUD_NEWS"
            AccountType.FEEDLY -> "FEEDLY"
            AccountType.FRESHRSS -> "FRESHRSS"
            AccountType.FEVER -> "FEVER"
            AccountType.GREADER -> "GREADER"
          }
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.lastModified)
        val _tmp_1: Int = if (entity.isCurrentAccount) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpToken: String? = entity.token
        if (_tmpToken == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpToken)
        }
        val _tmpWriteToken: String? = entity.writeToken
        if (_tmpWriteToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpWriteToken)
        }
        val _tmp_2: Int = if (entity.isNotificationsEnabled) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        // If no row has this id, the update matches nothing and no error is raised.
        statement.bindLong(11, entity.id.toLong())
      }
    }
    // The first placeholder is the new timestamp and the second is the id; updateLastModified
    // binds them in that order.
    this.__preparedStmtOfUpdateLastModified = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE Account Set last_modified = ? WHERE id = ?"
    }
    // The notification flag is bound as 1 or 0, the same encoding the adapters use for
    // notifications_enabled.
    this.__preparedStmtOfUpdateNotificationState = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE Account SET notifications_enabled = ? WHERE id = ?"
    }
    this.__preparedStmtOfUpdateCurrentAccount = object : SharedSQLiteStatement(__db) {
      // The value 1 is written into the SQL itself, so the account id is the only bound argument.
      public override fun createQuery(): String =
          "UPDATE Account Set current_account = 1 WHERE id = ?"
    }
    // Changes only displayed_name; name, url and the other columns are left alone.
    this.__preparedStmtOfRenameAccount = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE Account SET displayed_name = ? WHERE id = ?"
    }
  }

  /**
   * One-shot lookup by id. It throws IllegalStateException when no row matches, unlike
   * selectCurrentAccount, which emits null.
   */
  public override suspend fun select(accountId: Int): Account {
    val _sql: String = "Select * From Account Where id = ?"
    // Takes a pooled query with one argument slot; it is used only once, so the finally block
    // below gives it back.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    // The signal lets the coroutine being cancelled also cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means the read runs without a transaction; the Callable runs off the caller's thread,
    // and its result is returned once the coroutine resumes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Account> {
      public override fun call(): Account {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Column positions are looked up by name once per query, so the order of the SELECT *
          // columns does not matter; a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDisplayedName: Int = getColumnIndexOrThrow(_cursor, "displayed_name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfLastModified: Int = getColumnIndexOrThrow(_cursor, "last_modified")
          val _cursorIndexOfIsCurrentAccount: Int = getColumnIndexOrThrow(_cursor, "current_account")
          val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
          val _cursorIndexOfWriteToken: Int = getColumnIndexOrThrow(_cursor, "write_token")
          val _cursorIndexOfIsNotificationsEnabled: Int =
              getColumnIndexOrThrow(_cursor, "notifications_enabled")
          val _result: Account
          // Only the first row is read; with no row, the else branch throws instead of returning a
          // default Account.
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpDisplayedName: String?
            if (_cursor.isNull(_cursorIndexOfDisplayedName)) {
              _tmpDisplayedName = null
            } else {
              _tmpDisplayedName = _cursor.getString(_cursorIndexOfDisplayedName)
            }
            val _tmpType: AccountType?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfType)
              // Any stored type text that is not one of the six names throws
              // IllegalArgumentException and fails the whole read.
              _tmpType = when (_tmp) {
                "LOCAL" -> AccountType.LOCAL

                "NEXTCLOUD_NEWS" -> AccountType.NEXTCLOUD_NEWS

                "FEEDLY" -> AccountType.FEEDLY

                "FRESHRSS" -> AccountType.FRESHRSS

                "FEVER" -> AccountType.FEVER

                "GREADER" -> AccountType.GREADER

                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
              }
            }
            val _tmpLastModified: Long
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified)
            val _tmpIsCurrentAccount: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentAccount)
            // Any non-zero value counts as true, so 1 and 2 both become true and only 0 becomes
            // false.
            _tmpIsCurrentAccount = _tmp_1 != 0
            val _tmpToken: String?
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken)
            }
            val _tmpWriteToken: String?
            if (_cursor.isNull(_cursorIndexOfWriteToken)) {
              _tmpWriteToken = null
            } else {
              _tmpWriteToken = _cursor.getString(_cursorIndexOfWriteToken)
            }
            val _tmpIsNotificationsEnabled: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled)
            _tmpIsNotificationsEnabled = _tmp_2 != 0
            // The Account is built with its no-argument constructor and then filled field by field
            // from the values read above.
            _result = Account()
            _result.id = _tmpId
            _result.url = _tmpUrl
            _result.name = _tmpName
            _result.displayedName = _tmpDisplayedName
            _result.type = _tmpType
            _result.lastModified = _tmpLastModified
            _result.isCurrentAccount = _tmpIsCurrentAccount
            _result.token = _tmpToken
            _result.writeToken = _tmpWriteToken
            _result.isNotificationsEnabled = _tmpIsNotificationsEnabled
          } else {
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.dortadex.db.entities.account.Account>.")
          }
          return _result
        } finally {
          // The cursor is closed and the query released even when mapping throws, so neither the
          // cursor nor the pooled query is kept past this call.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Observable list of all accounts. Each time the Account table changes, it re-runs the same
   * query and emits a new list.
   */
  public override fun selectAllAccounts(): Flow<MutableList<Account>> {
    val _sql: String = "Select * From Account"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // arrayOf("Account") names the table whose changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Account"), object : Callable<MutableList<Account>> {
      public override fun call(): MutableList<Account> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDisplayedName: Int = getColumnIndexOrThrow(_cursor, "displayed_name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfLastModified: Int = getColumnIndexOrThrow(_cursor, "last_modified")
          val _cursorIndexOfIsCurrentAccount: Int = getColumnIndexOrThrow(_cursor,
              "current_account")
          val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
          val _cursorIndexOfWriteToken: Int = getColumnIndexOrThrow(_cursor, "write_token")
          val _cursorIndexOfIsNotificationsEnabled: Int =
              getColumnIndexOrThrow(_cursor, "notifications_enabled")
          // Sized to the row count; an empty table gives an empty list, never null.
          val _result: MutableList<Account> = ArrayList<Account>(_cursor.getCount())
          // moveToNext starts before the first row, so every row is visited once. There is no
          // ORDER BY, so the list follows whatever order the database returns.
          while (_cursor.moveToNext()) {
            val _item: Account
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpDisplayedName: String?
            if (_cursor.isNull(_cursorIndexOfDisplayedName)) {
              _tmpDisplayedName = null
            } else {
              _tmpDisplayedName = _cursor.getString(_cursorIndexOfDisplayedName)
            }
            val _tmpType: AccountType?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfType)
              // Same name-to-constant mapping as in select; an unknown name throws and ends this
              // emission with an error.
              _tmpType = when (_tmp) {
                "LOCAL" -> AccountType.LOCAL

                "NEXTCLOUD_NEWS" -> AccountType.NEXTCLOUD_NEWS

                "FEEDLY" -> AccountType.FEEDLY

                "FRESHRSS" -> AccountType.FRESHRSS

                "FEVER" -> AccountType.FEVER

                "GREADER" -> AccountType.GREADER

                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
              }
            }
            val _tmpLastModified: Long
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified)
            val _tmpIsCurrentAccount: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentAccount)
            _tmpIsCurrentAccount = _tmp_1 != 0
            val _tmpToken: String?
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken)
            }
            val _tmpWriteToken: String?
            if (_cursor.isNull(_cursorIndexOfWriteToken)) {
              _tmpWriteToken = null
            } else {
              _tmpWriteToken = _cursor.getString(_cursorIndexOfWriteToken)
            }
            val _tmpIsNotificationsEnabled: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled)
            _tmpIsNotificationsEnabled = _tmp_2 != 0
            // Each row gets its own new Account, so emitted lists never share instances.
            _item = Account()
            _item.id = _tmpId
            _item.url = _tmpUrl
            _item.name = _tmpName
            _item.displayedName = _tmpDisplayedName
            _item.type = _tmpType
            _item.lastModified = _tmpLastModified
            _item.isCurrentAccount = _tmpIsCurrentAccount
            _item.token = _tmpToken
            _item.writeToken = _tmpWriteToken
            _item.isNotificationsEnabled = _tmpIsNotificationsEnabled
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here; the query object stays alive because the Flow calls
          // this Callable again on each change.
          _cursor.close()
        }
      }

      // The query is reused on every emission, so it is only released with the callable
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Observes the account flagged as current. It emits null when no row has current_account = 1
   * and, if several rows have it, emits only the first row the cursor returns.
   */
  public override fun selectCurrentAccount(): Flow<Account?> {
    val _sql: String = "Select * From Account Where current_account = 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Watches the Account table, so calls to updateCurrentAccount or any other write to the table
    // cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Account"), object : Callable<Account?> {
      public override fun call(): Account? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDisplayedName: Int = getColumnIndexOrThrow(_cursor, "displayed_name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfLastModified: Int = getColumnIndexOrThrow(_cursor, "last_modified")
          val _cursorIndexOfIsCurrentAccount: Int = getColumnIndexOrThrow(_cursor,
              "current_account")
          val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
          val _cursorIndexOfWriteToken: Int = getColumnIndexOrThrow(_cursor, "write_token")
          val _cursorIndexOfIsNotificationsEnabled: Int =
              getColumnIndexOrThrow(_cursor, "notifications_enabled")
          val _result: Account?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpDisplayedName: String?
            if (_cursor.isNull(_cursorIndexOfDisplayedName)) {
              _tmpDisplayedName = null
            } else {
              _tmpDisplayedName = _cursor.getString(_cursorIndexOfDisplayedName)
            }
            val _tmpType: AccountType?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfType)
              _tmpType = when (_tmp) {
                "LOCAL" -> AccountType.LOCAL

                "NEXTCLOUD_NEWS" -> AccountType.NEXTCLOUD_NEWS

                "FEEDLY" -> AccountType.FEEDLY

                "FRESHRSS" -> AccountType.FRESHRSS

                "FEVER" -> AccountType.FEVER

                "GREADER" -> AccountType.GREADER

                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
              }
            }
            val _tmpLastModified: Long
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified)
            val _tmpIsCurrentAccount: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentAccount)
            _tmpIsCurrentAccount = _tmp_1 != 0
            val _tmpToken: String?
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken)
            }
            val _tmpWriteToken: String?
            if (_cursor.isNull(_cursorIndexOfWriteToken)) {
              _tmpWriteToken = null
            } else {
              _tmpWriteToken = _cursor.getString(_cursorIndexOfWriteToken)
            }
            val _tmpIsNotificationsEnabled: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled)
            _tmpIsNotificationsEnabled = _tmp_2 != 0
            _result = Account()
            _result.id = _tmpId
            _result.url = _tmpUrl
            _result.name = _tmpName
            _result.displayedName = _tmpDisplayedName
            _result.type = _tmpType
            _result.lastModified = _tmpLastModified
            _result.isCurrentAccount = _tmpIsCurrentAccount
            _result.token = _tmpToken
            _result.writeToken = _tmpWriteToken
            _result.isNotificationsEnabled = _tmpIsNotificationsEnabled
          } else {
            // An empty result becomes null here rather than an exception, so subscribers must
            // handle the case where no account is current.
            _result = null
          }
          return _result
        } finally {
          // As in selectAllAccounts, only the cursor is closed per emission, and the query is kept
          // for the next run.
          _cursor.close()
        }
      }

      // The query is reused on every emission, so it is only released with the callable
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns the id of the inserted row from insertAndReturnId. true asks CoroutinesRoom to run the
   * work as a write inside a transaction.
   */
  public override suspend fun insertAccount(account: Account): Long = CoroutinesRoom.execute(__db,
      true, object : Callable<Long> {
    public override fun call(): Long {
      // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction in
      // finally commits on success and rolls back on failure.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfAccount.insertAndReturnId(account)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateAccount(account: Account) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // The number of updated rows that handle() returns is dropped, so updating an Account
          // whose id is not stored completes without error.
          __updateAdapterOfAccount.handle(account)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun delete(entity: Account) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // Deleting an Account whose id is not stored removes nothing and does not throw.
          __deletionAdapterOfAccount.handle(entity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Sets last_modified for one account. An unknown id changes no rows and raises no error.
   */
  public override suspend fun updateLastModified(lastModified: Long, accountId: Int): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally releases it even if the transaction or the update throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastModified.acquire()
        var _argIndex: Int = 1
        // Index 1 is the new timestamp and index 2 the id, matching the placeholder order in the
        // SQL.
        _stmt.bindLong(_argIndex, lastModified)
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId.toLong())
        try {
          __db.beginTransaction()
          try {
            // The count of affected rows is not checked.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateLastModified.release(_stmt)
        }
      }
    })
  }

  /**
   * Stores the flag for one account, leaving every other column of that row unchanged.
   */
  public override suspend fun updateNotificationState(enabled: Boolean, accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNotificationState.acquire()
        var _argIndex: Int = 1
        // true is bound as 1 and false as 0, so readers decode it back exactly.
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId.toLong())
        try {
          __db.beginTransaction()
          try {
            // Runs inside its own transaction, so the change is committed only if this statement
            // succeeds.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateNotificationState.release(_stmt)
        }
      }
    })
  }

  /**
   * Sets current_account to 1 on the row with this id only; the SQL changes no other row.
   */
  public override suspend fun updateCurrentAccount(accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCurrentAccount.acquire()
        var _argIndex: Int = 1
        // The only bound argument, because the value 1 is already written into the SQL.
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
          // Releasing in the outer finally means the shared statement is freed whether or not the
          // transaction threw.
          __preparedStmtOfUpdateCurrentAccount.release(_stmt)
        }
      }
    })
  }

  /**
   * Replaces displayed_name for one account. The value is bound as text, so an empty string is
   * stored as an empty string, not as NULL.
   */
  public override suspend fun renameAccount(displayedName: String, accountId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRenameAccount.acquire()
        var _argIndex: Int = 1
        // displayedName is the first placeholder and the id the second, matching the SQL order.
        _stmt.bindString(_argIndex, displayedName)
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId.toLong())
        try {
          __db.beginTransaction()
          try {
            // If no row has this id, nothing changes and no error is raised.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Returns the shared statement so the next renameAccount call can acquire it.
          __preparedStmtOfRenameAccount.release(_stmt)
        }
      }
    })
  }
}
