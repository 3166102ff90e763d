/*
 * Performs batch inserts for the Feed, Folder, Item and ItemState DAOs, one folder and feed query,
 * and one bulk update that marks items read, with operation choosing which call() runs. Each
 * insert opens a transaction on the dao's database, passes the list or single entity to that dao's
 * insertion adapter, and returns the generated row ids once the transaction is marked successful.
 * The query case builds FolderWithFeed rows and tolerates columns its SQL does not select. The
 * bulk update builds an IN list from item ids. The result is untyped, so callers cast it to a List
 * of Long, a Long, a list of FolderWithFeed, or Unit, to match the case they chose.
 */
package com.dortadex.db.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.Folder
import com.dortadex.db.entities.Item
import com.dortadex.db.entities.ItemState
import com.dortadex.db.entities.OpenIn
import com.dortadex.db.pojo.FolderWithFeed
import java.util.concurrent.Callable

// Inserts, a folder/feed query and a bulk read update; operation selects which one runs
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedDaoInsertCallable(
    private val operation: Int,
    private val owner: Any,
    private val entities: Any
) : Callable<Any?> {
    /**
     * operation picks what call() does. In most cases owner is the dao and entities the data, but case
     * 2 passes query input in entities and case 4 swaps the two roles.
     */
    override fun call(): Any? {
        when (operation) {
            0 -> {
                val _dao = this.owner as FeedDao_Impl
                _dao.__db.beginTransaction()
                try {
                    // insertAndReturnIdsList inserts the elements in list order and returns their
                    // row ids in the same order, so index i of the result belongs to element i of
                    // the input.
                    val _result = _dao.__insertionAdapterOfFeed.insertAndReturnIdsList(this.entities as List<Feed>)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
            1 -> {
                // owner must be a FolderDao_Impl in this case; any other dao fails the cast before
                // a transaction begins.
                val _dao = this.owner as FolderDao_Impl
                _dao.__db.beginTransaction()
                try {
                    val _result = _dao.__insertionAdapterOfFolder.insertAndReturnIdsList(this.entities as List<Folder>)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
            2 -> {
                // This read runs outside any transaction, and its finally closes only the cursor.
                val _cursor: Cursor = query(
                    (this.owner as FolderDao_Impl).__db,
                    entities as RoomSQLiteQuery, false
                )
                try {
                    // getColumnIndex, unlike getColumnIndexOrThrow, returns -1 for a column the
                    // query did not select. Every read below therefore checks for -1 first and
                    // falls back to null, 0 or false.
                    val _cursorIndexOfFolderId: Int =
                        getColumnIndex(_cursor, "folderId")
                    val _cursorIndexOfFolderName: Int =
                        getColumnIndex(_cursor, "folderName")
                    val _cursorIndexOfFolderRemoteId: Int =
                        getColumnIndex(_cursor, "folderRemoteId")
                    val _cursorIndexOfFeedId: Int =
                        getColumnIndex(_cursor, "feedId")
                    val _cursorIndexOfFeedName: Int =
                        getColumnIndex(_cursor, "feedName")
                    val _cursorIndexOfFeedIcon: Int =
                        getColumnIndex(_cursor, "feedIcon")
                    val _cursorIndexOfFeedColor: Int =
                        getColumnIndex(_cursor, "feedColor")
                    val _cursorIndexOfFeedImage: Int =
                        getColumnIndex(_cursor, "feedImage")
                    val _cursorIndexOfFeedUrl: Int =
                        getColumnIndex(_cursor, "feedUrl")
                    val _cursorIndexOfFeedDescription: Int =
                        getColumnIndex(_cursor, "feedDescription")
                    val _cursorIndexOfFeedSiteUrl: Int =
                        getColumnIndex(_cursor, "feedSiteUrl")
                    val _cursorIndexOfFeedNotificationsEnabled: Int =
                        getColumnIndex(_cursor, "feedNotificationsEnabled")
                    val _cursorIndexOfFeedOpenIn: Int =
                        getColumnIndex(_cursor, "feedOpenIn")
                    val _cursorIndexOfFeedRemoteId: Int =
                        getColumnIndex(_cursor, "feedRemoteId")
                    val _cursorIndexOfAccountId: Int =
                        getColumnIndex(_cursor, "accountId")
                    val _result: ArrayList<FolderWithFeed> =
                        ArrayList<FolderWithFeed>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: FolderWithFeed
                        val _tmpFolderId: Int?
                        if (_cursorIndexOfFolderId == -1 || _cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        val _tmpFolderName: String?
                        if (_cursorIndexOfFolderName == -1 || _cursor.isNull(
                                _cursorIndexOfFolderName
                            )
                        ) {
                            _tmpFolderName = null
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                        }
                        val _tmpFolderRemoteId: String?
                        if (_cursorIndexOfFolderRemoteId == -1 || _cursor.isNull(
                                _cursorIndexOfFolderRemoteId
                            )
                        ) {
                            _tmpFolderRemoteId = null
                        } else {
                            _tmpFolderRemoteId = _cursor.getString(_cursorIndexOfFolderRemoteId)
                        }
                        val _tmpFeedId: Int
                        // feedId has no isNull check. Only a missing column gives the 0 default; a
                        // column that is present is always read with getInt.
                        if (_cursorIndexOfFeedId == -1) {
                            _tmpFeedId = 0
                        } else {
                            _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId)
                        }
                        val _tmpFeedName: String?
                        if (_cursorIndexOfFeedName == -1 || _cursor.isNull(
                                _cursorIndexOfFeedName
                            )
                        ) {
                            _tmpFeedName = null
                        } else {
                            _tmpFeedName = _cursor.getString(_cursorIndexOfFeedName)
                        }
                        val _tmpFeedIcon: String?
                        if (_cursorIndexOfFeedIcon == -1 || _cursor.isNull(_cursorIndexOfFeedIcon)) {
                            _tmpFeedIcon = null
                        } else {
                            _tmpFeedIcon = _cursor.getString(_cursorIndexOfFeedIcon)
                        }
                        val _tmpFeedColor: Int
                        if (_cursorIndexOfFeedColor == -1) {
                            _tmpFeedColor = 0
                        } else {
                            _tmpFeedColor = _cursor.getInt(_cursorIndexOfFeedColor)
                        }
                        val _tmpFeedImage: String?
                        if (_cursorIndexOfFeedImage == -1 || _cursor.isNull(_cursorIndexOfFeedImage)) {
                            _tmpFeedImage = null
                        } else {
                            _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage)
                        }
                        val _tmpFeedUrl: String?
                        if (_cursorIndexOfFeedUrl == -1 || _cursor.isNull(_cursorIndexOfFeedUrl)) {
                            _tmpFeedUrl = null
                        } else {
                            _tmpFeedUrl = _cursor.getString(_cursorIndexOfFeedUrl)
                        }
                        val _tmpFeedDescription: String?
                        if (_cursorIndexOfFeedDescription == -1 || _cursor.isNull(
                                _cursorIndexOfFeedDescription
                            )
                        ) {
                            _tmpFeedDescription = null
                        } else {
                            _tmpFeedDescription = _cursor.getString(_cursorIndexOfFeedDescription)
                        }
                        val _tmpFeedSiteUrl: String?
                        if (_cursorIndexOfFeedSiteUrl == -1 || _cursor.isNull(
                                _cursorIndexOfFeedSiteUrl
                            )
                        ) {
                            _tmpFeedSiteUrl = null
                        } else {
                            _tmpFeedSiteUrl = _cursor.getString(_cursorIndexOfFeedSiteUrl)
                        }
                        val _tmpFeedNotificationsEnabled: Boolean
                        val _tmp: Int
                        // A missing notifications column defaults to false. Otherwise any non-zero
                        // integer, such as 1, becomes true.
                        if (_cursorIndexOfFeedNotificationsEnabled == -1) {
                            _tmpFeedNotificationsEnabled = false
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfFeedNotificationsEnabled)
                            _tmpFeedNotificationsEnabled = _tmp != 0
                        }
                        val _tmpFeedOpenIn: OpenIn?
                        if (_cursorIndexOfFeedOpenIn == -1 || _cursor.isNull(
                                _cursorIndexOfFeedOpenIn
                            )
                        ) {
                            _tmpFeedOpenIn = null
                        } else {
                            val _tmp_1: String = _cursor.getString(_cursorIndexOfFeedOpenIn)
                            // The open-in text is converted here rather than through the dao's
                            // converter. Exactly "LOCAL_VIEW" or "EXTERNAL_VIEW" map to the enum.
                            // Any other text, including a change of letter case, throws
                            // IllegalArgumentException and ends the whole read.
                            when {
                                _tmp_1 == "LOCAL_VIEW" ->
                                    _tmpFeedOpenIn = OpenIn.LOCAL_VIEW
                                _tmp_1 == "EXTERNAL_VIEW" ->
                                    _tmpFeedOpenIn = OpenIn.EXTERNAL_VIEW
                                else ->
                                    throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_1)
                            }
                        }
                        val _tmpFeedRemoteId: String?
                        if (_cursorIndexOfFeedRemoteId == -1 || _cursor.isNull(
                                _cursorIndexOfFeedRemoteId
                            )
                        ) {
                            _tmpFeedRemoteId = null
                        } else {
                            _tmpFeedRemoteId = _cursor.getString(_cursorIndexOfFeedRemoteId)
                        }
                        val _tmpAccountId: Int
                        // A missing accountId column yields 0 rather than an error.
                        if (_cursorIndexOfAccountId == -1) {
                            _tmpAccountId = 0
                        } else {
                            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId)
                        }
                        // Arguments are passed by position, so their order must match the
                        // FolderWithFeed constructor. Swapping two String fields would still
                        // compile but would mix the values up.
                        _item = FolderWithFeed(
                            _tmpFolderId, _tmpFolderName,
                            _tmpFolderRemoteId,
                            _tmpFeedId,
                            _tmpFeedName,
                            _tmpFeedIcon,
                            _tmpFeedColor,
                            _tmpFeedImage,
                            _tmpFeedUrl,
                            _tmpFeedDescription,
                            _tmpFeedSiteUrl,
                            _tmpFeedNotificationsEnabled,
                            _tmpFeedOpenIn,
                            _tmpFeedRemoteId,
                            _tmpAccountId
                        )
                        _result.add(_item)
                    }
                    // Rows keep cursor order, and an empty cursor returns an empty list.
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            3 -> {
                val _dao = this.owner as ItemDao_Impl
                _dao.__db.beginTransaction()
                try {
                    // Item rows go through ItemDao_Impl's adapter and return their row ids in
                    // input order.
                    val _result = _dao.__insertionAdapterOfItem.insertAndReturnIdsList(this.entities as List<Item>)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
            4 -> {
                // here owner holds the item ids and entities the dao
                val _stringBuilder: StringBuilder = StringBuilder()
                // This IN list has no account filter, unlike the writes in
                // FeedDaoDeleteByIdsCallable, so every listed item id is updated whatever account
                // it belongs to.
                _stringBuilder.append("Update Item set read = 1 Where id IN (")
                val _ids = this.owner as ArrayList<Number>
                val _inputSize: Int = _ids.size
                // With ids [3, 8] the SQL ends in "IN (?,?)", and binding puts 3 at position 1 and
                // 8 at position 2.
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _dao = this.entities as ItemDao_Impl
                val _stmt: SupportSQLiteStatement = _dao.__db.compileStatement(_sql)
                var _argIndex = 1
                for (_item: Number in _ids) {
                    // Each Number goes through toInt and then toLong before it is bound, so an Int
                    // 7 and a Long 7 both bind as 7.
                    _stmt.bindLong(_argIndex, _item.toInt().toLong())
                    _argIndex++
                }
                _dao.__db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _dao.__db.setTransactionSuccessful()
                } finally {
                    _dao.__db.endTransaction()
                }
                return Unit
            }
            5 -> {
                val _dao = this.owner as ItemStateDao_Impl
                _dao.__db.beginTransaction()
                try {
                    // Case 5 inserts one ItemState and returns a single Long id, not a list.
                    val _result = _dao.__insertionAdapterOfItemState.insertAndReturnId(this.entities as ItemState)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
            6 -> {
                val _dao = this.owner as ItemStateDao_Impl
                _dao.__db.beginTransaction()
                try {
                    // Case 6 requires an ArrayList, while the else branch accepts any List.
                    val _result = _dao.__insertionAdapterOfItemState.insertAndReturnIdsList(this.entities as ArrayList<ItemState>)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
            else -> {
                // owner must still be an ItemStateDao_Impl for any unmatched operation; any other
                // dao fails this cast before a transaction begins.
                val _dao = this.owner as ItemStateDao_Impl
                _dao.__db.beginTransaction()
                try {
                    // Every operation not matched above lands here. It uses
                    // __insertionAdapterOfItemState_1, not the adapter of cases 5 and 6.
                    val _result = _dao.__insertionAdapterOfItemState_1.insertAndReturnIdsList(this.entities as List<ItemState>)
                    _dao.__db.setTransactionSuccessful()
                    return _result
                } finally {
                    _dao.__db.endTransaction()
                }
            }
        }
    }
}
