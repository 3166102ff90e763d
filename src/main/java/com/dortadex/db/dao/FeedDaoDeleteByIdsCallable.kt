/*
 * Runs account-scoped writes for the Feed, Folder, ItemState and Account DAOs, with operation
 * choosing which one call() performs. The list-based cases build their SQL at call time, with one
 * placeholder per id followed by one for the account id, then compile and execute it. The
 * single-value cases acquire one of the dao's shared prepared statements, bind a value and the
 * account id, and release the statement in an outer finally. Every case executes inside a
 * transaction on the chosen dao's database and returns Unit.
 */
package com.dortadex.db.dao

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import com.dortadex.db.entities.OpenIn
import java.util.concurrent.Callable

// Account-scoped writes; operation selects the write and how ids and owner are interpreted
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedDaoDeleteByIdsCallable(
    private val accountId: Int,
    private val operation: Int,
    private val ids: Any,
    private val owner: Any
) : Callable<Any?> {
    /**
     * This constructor reorders its arguments into the primary one. What ids and owner hold
     * depends on operation; in case 1 the dao arrives in ids and the name in owner.
     */
    constructor(owner: FeedDao_Impl, ids: Any, accountId: Int, operation: Int) : this(accountId, operation, ids, owner)
    override fun call(): Any? {
        when (operation) {
            0 -> {
                val _stringBuilder = StringBuilder()
                _stringBuilder.append("Delete from Feed Where remote_id in (")
                val _ids = ids as List<String>
                val _inputSize: Int = _ids.size
                // appendPlaceholders writes one ? per id, separated by commas. For three ids the
                // SQL becomes "Delete from Feed Where remote_id in (?,?,?) And account_id = ?",
                // which needs four bound arguments.
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(") And account_id = ")
                _stringBuilder.append("?")
                val _sql: String = _stringBuilder.toString()
                val _dao = owner as FeedDao_Impl
                // A fresh statement is compiled on every call because the number of placeholders
                // changes with the size of the list.
                val _stmt: SupportSQLiteStatement = _dao.__db.compileStatement(_sql)
                var _argIndex = 1
                for (_item: String in _ids) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                // The account id is bound right after the last id. With 3 ids, the ids go to
                // positions 1 to 3 and the account id to 4.
                _argIndex = _inputSize + 1
                _stmt.bindLong(_argIndex, this.accountId.toLong())
                // Compiling and binding happen before the transaction; only executeUpdateDelete
                // runs inside it.
                _dao.__db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _dao.__db.setTransactionSuccessful()
                } finally {
                    _dao.__db.endTransaction()
                }
                return Unit
            }
            1 -> {
                val _dao = ids as AccountDao_Impl
                val _preparedStmt: SharedSQLiteStatement = _dao.__preparedStmtOfRenameAccount
                // acquire hands out the dao's shared statement. The outer finally releases it even
                // if the transaction throws, so later callers can use it again.
                val _stmt: SupportSQLiteStatement = _preparedStmt.acquire()
                // Bindings follow the order of the prepared SQL's placeholders: the string first,
                // the account id second.
                _stmt.bindString(1, this.owner as String)
                _stmt.bindLong(2, this.accountId.toLong())
                try {
                    _dao.__db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        _dao.__db.setTransactionSuccessful()
                    } finally {
                        _dao.__db.endTransaction()
                    }
                } finally {
                    _preparedStmt.release(_stmt)
                }
                return Unit
            }
            2 -> {
                val _dao = this.owner as FeedDao_Impl
                val _preparedStmt: SharedSQLiteStatement = _dao.__preparedStmtOfUpdateFeedIconUrl
                val _stmt: SupportSQLiteStatement = _preparedStmt.acquire()
                // ids is cast to the single String that is bound as the first argument.
                _stmt.bindString(1, ids as String)
                _stmt.bindLong(2, this.accountId.toLong())
                try {
                    _dao.__db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        _dao.__db.setTransactionSuccessful()
                    } finally {
                        _dao.__db.endTransaction()
                    }
                } finally {
                    _preparedStmt.release(_stmt)
                }
                return Unit
            }
            3 -> {
                val _dao = this.owner as FeedDao_Impl
                val _preparedStmt: SharedSQLiteStatement = _dao.__preparedStmtOfUpdateOpenInSetting
                val _stmt: SupportSQLiteStatement = _preparedStmt.acquire()
                // The OpenIn value is stored as text through the dao's enum converter, the same
                // text form that the Feed mappers read back from open_in.
                _stmt.bindString(1, _dao.__OpenIn_enumToString(ids as OpenIn))
                _stmt.bindLong(2, this.accountId.toLong())
                try {
                    _dao.__db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        _dao.__db.setTransactionSuccessful()
                    } finally {
                        _dao.__db.endTransaction()
                    }
                } finally {
                    _preparedStmt.release(_stmt)
                }
                return Unit
            }
            4 -> {
                val _stringBuilder = StringBuilder()
                // Uses the same placeholder scheme as case 0, but against the Folder table, whose
                // remote id column is remoteId, with a FolderDao_Impl expected in owner.
                _stringBuilder.append("Delete From Folder Where remoteId in (")
                val _ids = ids as List<String>
                val _inputSize: Int = _ids.size
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(") And account_id = ")
                _stringBuilder.append("?")
                val _sql: String = _stringBuilder.toString()
                val _dao = owner as FolderDao_Impl
                val _stmt: SupportSQLiteStatement = _dao.__db.compileStatement(_sql)
                var _argIndex = 1
                for (_item: String in _ids) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                _argIndex = _inputSize + 1
                _stmt.bindLong(_argIndex, this.accountId.toLong())
                _dao.__db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _dao.__db.setTransactionSuccessful()
                } finally {
                    _dao.__db.endTransaction()
                }
                return Unit
            }
            else -> {
                val _stringBuilder = StringBuilder()
                _stringBuilder.append("Update ItemState set read = 1 Where remote_id In (")
                // ids must be an ArrayList here, not just any List, or the cast fails before any
                // SQL is built.
                val _ids = ids as ArrayList<String>
                val _inputSize: Int = _ids.size
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(") And account_id = ")
                _stringBuilder.append("?")
                val _sql: String = _stringBuilder.toString()
                val _dao = owner as ItemStateDao_Impl
                val _stmt: SupportSQLiteStatement = _dao.__db.compileStatement(_sql)
                var _argIndex = 1
                for (_item: String in _ids) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                _argIndex = _inputSize + 1
                _stmt.bindLong(_argIndex, this.accountId.toLong())
                _dao.__db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _dao.__db.setTransactionSuccessful()
                } finally {
                    _dao.__db.endTransaction()
                }
                return Unit
            }
        }
    }
}
