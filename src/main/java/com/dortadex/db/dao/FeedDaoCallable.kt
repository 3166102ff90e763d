/*
 * Runs Feed reads and writes against FeedDao_Impl's database, with an integer operation choosing
 * the branch each time call() runs. FeedDaoCallable takes one Feed and either deletes it or
 * inserts it, using the dao's deletion and insertion adapters inside a transaction on dao.__db.
 * FeedDaoQueryCallable executes a prepared RoomSQLiteQuery, walks the cursor and rebuilds each row
 * as a Boolean, Int, String, Feed or FeedWithFolder, turning open_in text into an enum through
 * dao.__OpenIn_stringToEnum. Both classes reach straight into the dao's internal fields, and
 * neither checks the operation against the query or entity it was given, so the caller must pair
 * them correctly.
 */
package com.dortadex.db.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.dortadex.db.entities.Feed
import com.dortadex.db.pojo.FeedWithFolder
import java.util.concurrent.Callable

// operation 0 deletes the feed, any other value inserts it and returns its new row id
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedDaoCallable(private val dao: FeedDao_Impl, private val entity: Feed, private val operation: Int) :
    Callable<Any?> {
    /**
     * Both branches write inside a transaction. If the adapter throws before
     * setTransactionSuccessful, endTransaction in the finally ends it without committing.
     */
    override fun call(): Any? {
        // Every branch ends in a return, which is why no return statement follows the when.
        when (operation) {
            0 -> {
                // beginTransaction sits before the try so that endTransaction in the finally only
                // ever runs for a transaction that has actually started.
                dao.__db.beginTransaction()
                try {
                    // handle deletes by the entity's primary key and reports how many rows went;
                    // that count is dropped, so deleting a feed that is already gone still
                    // completes normally.
                    dao.__deletionAdapterOfFeed.handle(entity)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.endTransaction()
                }
                // A delete hands back Unit rather than a row count.
                return Unit
            }
            else -> {
                dao.__db.beginTransaction()
                try {
                    // The generated rowid is held in _result so it can be returned only after the
                    // transaction has been marked successful.
                    val _result = dao.__insertionAdapterOfFeed.insertAndReturnId(entity)
                    dao.__db.setTransactionSuccessful()
                    // Returning inside try still runs the finally, so endTransaction commits
                    // before the id reaches the caller.
                    return _result
                } finally {
                    dao.__db.endTransaction()
                }
            }
        }
    }
}

/**
 * Runs one prepared Room query and maps its rows to the shape that operation selects. call()
 * returns Any?, so each caller must cast the result to match: Boolean for 0, Feed for 1, Int for
 * 2, 8 and any other value, and lists for 3 to 7. Every branch except 6 releases statement in its
 * finally block, so for those values one instance runs at most once.
 */
class FeedDaoQueryCallable(
        val dao: FeedDao_Impl,
        val statement: RoomSQLiteQuery,
        val operation: Int) : Callable<Any> {

    // operation selects which DAO query this callable runs and how its rows are mapped
    override fun call(): Any? {
        // Each branch opens its own cursor and closes it in a finally, so an exception thrown
        // while mapping a row does not leave the cursor open.
        when (operation) {
            0 -> {
                // The false argument tells Room's query helper not to copy the result into an
                // in-memory cursor first, so rows are read directly from the database cursor.
                val _cursor = query(dao.__db, statement, false)
                try {
                    // Only column 0 of the first row is read. An empty result gives false, a value
                    // of 0 gives false, and any other number, such as 1 or 3, gives true.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        return _tmp != 0
                    }
                    return false
                } finally {
                    // The cursor is closed before the statement is released, so the bound
                    // arguments stay valid for as long as rows are being read.
                    _cursor.close()
                    statement.release()
                }
            }

            // Maps exactly one row to a Feed. When nothing matches it throws instead of returning
            // null, so callers that may miss must catch the exception.
            1 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // All 17 column indexes are looked up by name once, before any row is read.
                    // getColumnIndexOrThrow fails with IllegalArgumentException if the SQL omits
                    // any of them, so the query must select every Feed column named here.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "image_url")
                    // siteUrl is looked up in camel case while its neighbours are snake_case, so a
                    // rename of that column must change this string as well.
                    val _cursorIndexOfSiteUrl = getColumnIndexOrThrow(_cursor, "siteUrl")
                    val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(_cursor, "last_updated")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
                    val _cursorIndexOfEtag = getColumnIndexOrThrow(_cursor, "etag")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_cursor, "last_modified")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remote_id")
                    val _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "account_id")
                    val _cursorIndexOfNotificationEnabled = getColumnIndexOrThrow(_cursor, "notification_enabled")
                    val _cursorIndexOfOpenIn = getColumnIndexOrThrow(_cursor, "open_in")
                    val _cursorIndexOfOpenInAsk = getColumnIndexOrThrow(_cursor, "open_in_ask")
                    // _result is a val that is assigned on one branch while the other throws,
                    // which satisfies Kotlin's definite-assignment check.
                    val _result: Feed
                    if (_cursor.moveToFirst()) {
                        // Feed is built with its no-argument constructor and then filled property
                        // by property, so every mapped column needs a settable property on Feed.
                        _result = Feed()
                        // id is read without an isNull check, so the mapping treats it as always
                        // present.
                        _result.id = _cursor.getInt(_cursorIndexOfId)
                        // Each nullable text column is checked with isNull first, so an SQL NULL
                        // becomes a Kotlin null rather than going through getString.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _result.name = null
                        } else {
                            _result.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _result.description = null
                        } else {
                            _result.description = _cursor.getString(_cursorIndexOfDescription)
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _result.url = null
                        } else {
                            _result.url = _cursor.getString(_cursorIndexOfUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _result.imageUrl = null
                        } else {
                            _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                            _result.siteUrl = null
                        } else {
                            _result.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _result.lastUpdated = null
                        } else {
                            _result.lastUpdated = _cursor.getString(_cursorIndexOfLastUpdated)
                        }
                        // color, accountId and the two flags are read as plain ints with no isNull
                        // check, so the mapping relies on these columns always holding a value.
                        _result.color = _cursor.getInt(_cursorIndexOfColor)
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _result.iconUrl = null
                        } else {
                            _result.iconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _result.etag = null
                        } else {
                            _result.etag = _cursor.getString(_cursorIndexOfEtag)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _result.lastModified = null
                        } else {
                            _result.lastModified = _cursor.getString(_cursorIndexOfLastModified)
                        }
                        // folderId is the only nullable integer. The isNull check keeps a feed
                        // without a folder as null rather than 0.
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _result.folderId = null
                        } else {
                            _result.folderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _result.remoteId = null
                        } else {
                            _result.remoteId = _cursor.getString(_cursorIndexOfRemoteId)
                        }
                        _result.accountId = _cursor.getInt(_cursorIndexOfAccountId)
                        // SQLite has no boolean type, so the flag is stored as an integer and any
                        // non-zero value, for example 1, maps to true.
                        _result.isNotificationEnabled = _cursor.getInt(_cursorIndexOfNotificationEnabled) != 0
                        // open_in is read with getString and no null check, then passed to the
                        // dao's converter. That converter decides what happens to text it does not
                        // recognise.
                        _result.openIn = dao.__OpenIn_stringToEnum(_cursor.getString(_cursorIndexOfOpenIn))
                        _result.openInAsk = _cursor.getInt(_cursorIndexOfOpenInAsk) != 0
                    } else {
                        // An empty result becomes an exception here, whereas operation 2 turns an
                        // empty result into 0.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.dortadex.db.entities.Feed>.")
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Reads one integer from column 0 of the first row and falls back to 0 when there is
            // no row. A missing row and a stored 0 therefore look the same to the caller.
            2 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    val _result: Int
                    if (_cursor.moveToFirst()) {
                        // getInt(0) takes the first column whatever its name, so the SQL for this
                        // operation must put the wanted number first.
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Collects column 0 of every row as text. The list is typed String? so that an SQL
            // NULL in that column can be stored as a null entry.
            3 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // The cursor's row count presizes the list. moveToNext starts before the first
                    // row, so an empty result returns an empty list, never null.
                    val _result = ArrayList<String?>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: String?
                        _item = _cursor.getString(0)
                        // Rows keep query order and duplicates are not removed, so two rows
                        // holding the same text give two entries.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Maps every row to a Feed with the same per-column rules as operation 1, but an empty
            // result yields an empty list instead of an exception.
            4 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // If any of these 17 names is missing from the query, the exception fires
                    // before the first row is read, so a partial list is never returned.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "image_url")
                    val _cursorIndexOfSiteUrl = getColumnIndexOrThrow(_cursor, "siteUrl")
                    val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(_cursor, "last_updated")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
                    val _cursorIndexOfEtag = getColumnIndexOrThrow(_cursor, "etag")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_cursor, "last_modified")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remote_id")
                    val _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "account_id")
                    val _cursorIndexOfNotificationEnabled = getColumnIndexOrThrow(_cursor, "notification_enabled")
                    val _cursorIndexOfOpenIn = getColumnIndexOrThrow(_cursor, "open_in")
                    val _cursorIndexOfOpenInAsk = getColumnIndexOrThrow(_cursor, "open_in_ask")
                    val _result = ArrayList<Feed>(_cursor.count)
                    // Each iteration allocates a fresh Feed. The list therefore holds independent
                    // objects, even though all rows share the same column indexes.
                    while (_cursor.moveToNext()) {
                        val _item: Feed
                        _item = Feed()
                        _item.id = _cursor.getInt(_cursorIndexOfId)
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item.name = null
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.description = null
                        } else {
                            _item.description = _cursor.getString(_cursorIndexOfDescription)
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.url = null
                        } else {
                            _item.url = _cursor.getString(_cursorIndexOfUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                            _item.siteUrl = null
                        } else {
                            _item.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _item.lastUpdated = null
                        } else {
                            _item.lastUpdated = _cursor.getString(_cursorIndexOfLastUpdated)
                        }
                        _item.color = _cursor.getInt(_cursorIndexOfColor)
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _item.iconUrl = null
                        } else {
                            _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _item.etag = null
                        } else {
                            _item.etag = _cursor.getString(_cursorIndexOfEtag)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _item.lastModified = null
                        } else {
                            _item.lastModified = _cursor.getString(_cursorIndexOfLastModified)
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null
                        } else {
                            _item.folderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _item.remoteId = null
                        } else {
                            _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId)
                        }
                        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId)
                        _item.isNotificationEnabled = _cursor.getInt(_cursorIndexOfNotificationEnabled) != 0
                        _item.openIn = dao.__OpenIn_stringToEnum(_cursor.getString(_cursorIndexOfOpenIn))
                        _item.openInAsk = _cursor.getInt(_cursorIndexOfOpenInAsk) != 0
                        _result.add(_item)
                    }
                    // The list is returned whole; the cursor and the statement are freed by the
                    // finally before the caller sees it.
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Same body as operation 4; the two differ only in the SQL the caller prepared. A
            // change to the Feed mapping has to be repeated here and in operations 1, 4, 6 and 7.
            5 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // The same 17 Feed columns are required as in operations 1 and 4, so this
                    // branch throws on the same missing columns.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "image_url")
                    val _cursorIndexOfSiteUrl = getColumnIndexOrThrow(_cursor, "siteUrl")
                    val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(_cursor, "last_updated")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
                    val _cursorIndexOfEtag = getColumnIndexOrThrow(_cursor, "etag")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_cursor, "last_modified")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remote_id")
                    val _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "account_id")
                    val _cursorIndexOfNotificationEnabled = getColumnIndexOrThrow(_cursor, "notification_enabled")
                    val _cursorIndexOfOpenIn = getColumnIndexOrThrow(_cursor, "open_in")
                    val _cursorIndexOfOpenInAsk = getColumnIndexOrThrow(_cursor, "open_in_ask")
                    val _result = ArrayList<Feed>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Feed
                        _item = Feed()
                        _item.id = _cursor.getInt(_cursorIndexOfId)
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item.name = null
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.description = null
                        } else {
                            _item.description = _cursor.getString(_cursorIndexOfDescription)
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.url = null
                        } else {
                            _item.url = _cursor.getString(_cursorIndexOfUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                            _item.siteUrl = null
                        } else {
                            _item.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _item.lastUpdated = null
                        } else {
                            _item.lastUpdated = _cursor.getString(_cursorIndexOfLastUpdated)
                        }
                        _item.color = _cursor.getInt(_cursorIndexOfColor)
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _item.iconUrl = null
                        } else {
                            _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _item.etag = null
                        } else {
                            _item.etag = _cursor.getString(_cursorIndexOfEtag)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _item.lastModified = null
                        } else {
                            _item.lastModified = _cursor.getString(_cursorIndexOfLastModified)
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null
                        } else {
                            _item.folderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _item.remoteId = null
                        } else {
                            _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId)
                        }
                        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId)
                        _item.isNotificationEnabled = _cursor.getInt(_cursorIndexOfNotificationEnabled) != 0
                        _item.openIn = dao.__OpenIn_stringToEnum(_cursor.getString(_cursorIndexOfOpenIn))
                        _item.openInAsk = _cursor.getInt(_cursorIndexOfOpenInAsk) != 0
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Reads the Feed columns plus folder_name from a single result set and pairs them into
            // FeedWithFolder values, one per row.
            6 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // This branch requires 18 columns: the 17 Feed columns plus folder_name.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "image_url")
                    val _cursorIndexOfSiteUrl = getColumnIndexOrThrow(_cursor, "siteUrl")
                    val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(_cursor, "last_updated")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
                    val _cursorIndexOfEtag = getColumnIndexOrThrow(_cursor, "etag")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_cursor, "last_modified")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remote_id")
                    val _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "account_id")
                    val _cursorIndexOfNotificationEnabled = getColumnIndexOrThrow(_cursor, "notification_enabled")
                    val _cursorIndexOfOpenIn = getColumnIndexOrThrow(_cursor, "open_in")
                    val _cursorIndexOfOpenInAsk = getColumnIndexOrThrow(_cursor, "open_in_ask")
                    // folder_name gets its own index variable so it cannot be confused with the
                    // feed's own name column found above.
                    val _cursorIndexOfName_1 = getColumnIndexOrThrow(_cursor, "folder_name")
                    val _result = ArrayList<FeedWithFolder>(_cursor.count)
                    // The Feed and the folder name are built separately and only combined at the
                    // end of the row, so a row that throws part-way adds nothing to the list.
                    while (_cursor.moveToNext()) {
                        val _item: FeedWithFolder
                        val _tmpGroup: Feed
                        val _tmpFolderName: String?
                        _tmpGroup = Feed()
                        _tmpGroup.id = _cursor.getInt(_cursorIndexOfId)
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpGroup.name = null
                        } else {
                            _tmpGroup.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpGroup.description = null
                        } else {
                            _tmpGroup.description = _cursor.getString(_cursorIndexOfDescription)
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpGroup.url = null
                        } else {
                            _tmpGroup.url = _cursor.getString(_cursorIndexOfUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpGroup.imageUrl = null
                        } else {
                            _tmpGroup.imageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                            _tmpGroup.siteUrl = null
                        } else {
                            _tmpGroup.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _tmpGroup.lastUpdated = null
                        } else {
                            _tmpGroup.lastUpdated = _cursor.getString(_cursorIndexOfLastUpdated)
                        }
                        _tmpGroup.color = _cursor.getInt(_cursorIndexOfColor)
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpGroup.iconUrl = null
                        } else {
                            _tmpGroup.iconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _tmpGroup.etag = null
                        } else {
                            _tmpGroup.etag = _cursor.getString(_cursorIndexOfEtag)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmpGroup.lastModified = null
                        } else {
                            _tmpGroup.lastModified = _cursor.getString(_cursorIndexOfLastModified)
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpGroup.folderId = null
                        } else {
                            _tmpGroup.folderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _tmpGroup.remoteId = null
                        } else {
                            _tmpGroup.remoteId = _cursor.getString(_cursorIndexOfRemoteId)
                        }
                        _tmpGroup.accountId = _cursor.getInt(_cursorIndexOfAccountId)
                        _tmpGroup.isNotificationEnabled = _cursor.getInt(_cursorIndexOfNotificationEnabled) != 0
                        _tmpGroup.openIn = dao.__OpenIn_stringToEnum(_cursor.getString(_cursorIndexOfOpenIn))
                        _tmpGroup.openInAsk = _cursor.getInt(_cursorIndexOfOpenInAsk) != 0
                        // A NULL folder_name is kept as null rather than turned into an empty
                        // string, so callers can tell a missing folder from an empty name.
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpFolderName = null
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfName_1)
                        }
                        _item = FeedWithFolder(_tmpGroup, _tmpFolderName)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // the statement is kept for reuse and released in finalize()
                    _cursor.close()
                }
            }

            // Builds the same Feed list as operations 4 and 5, but typed as a list of Feed?. Every
            // element actually added is a newly built, non-null Feed.
            7 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    // Column lookup and the isNull handling below follow operation 1 exactly, so
                    // the three list branches stay interchangeable apart from their element type.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "image_url")
                    val _cursorIndexOfSiteUrl = getColumnIndexOrThrow(_cursor, "siteUrl")
                    val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(_cursor, "last_updated")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
                    val _cursorIndexOfEtag = getColumnIndexOrThrow(_cursor, "etag")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_cursor, "last_modified")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, "folder_id")
                    val _cursorIndexOfRemoteId = getColumnIndexOrThrow(_cursor, "remote_id")
                    val _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "account_id")
                    val _cursorIndexOfNotificationEnabled = getColumnIndexOrThrow(_cursor, "notification_enabled")
                    val _cursorIndexOfOpenIn = getColumnIndexOrThrow(_cursor, "open_in")
                    val _cursorIndexOfOpenInAsk = getColumnIndexOrThrow(_cursor, "open_in_ask")
                    val _result = ArrayList<Feed?>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Feed?
                        _item = Feed()
                        _item.id = _cursor.getInt(_cursorIndexOfId)
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item.name = null
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.description = null
                        } else {
                            _item.description = _cursor.getString(_cursorIndexOfDescription)
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.url = null
                        } else {
                            _item.url = _cursor.getString(_cursorIndexOfUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
                            _item.siteUrl = null
                        } else {
                            _item.siteUrl = _cursor.getString(_cursorIndexOfSiteUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _item.lastUpdated = null
                        } else {
                            _item.lastUpdated = _cursor.getString(_cursorIndexOfLastUpdated)
                        }
                        _item.color = _cursor.getInt(_cursorIndexOfColor)
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _item.iconUrl = null
                        } else {
                            _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                        }
                        if (_cursor.isNull(_cursorIndexOfEtag)) {
                            _item.etag = null
                        } else {
                            _item.etag = _cursor.getString(_cursorIndexOfEtag)
                        }
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _item.lastModified = null
                        } else {
                            _item.lastModified = _cursor.getString(_cursorIndexOfLastModified)
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null
                        } else {
                            _item.folderId = _cursor.getInt(_cursorIndexOfFolderId)
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _item.remoteId = null
                        } else {
                            _item.remoteId = _cursor.getString(_cursorIndexOfRemoteId)
                        }
                        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId)
                        _item.isNotificationEnabled = _cursor.getInt(_cursorIndexOfNotificationEnabled) != 0
                        _item.openIn = dao.__OpenIn_stringToEnum(_cursor.getString(_cursorIndexOfOpenIn))
                        _item.openInAsk = _cursor.getInt(_cursorIndexOfOpenInAsk) != 0
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Identical to operation 2 and to the else branch: the first column of the first row
            // as an Int, or 0 when there is no row.
            8 -> {
                val _cursor = query(dao.__db, statement, false)
                try {
                    val _result: Int
                    if (_cursor.moveToFirst()) {
                        // For a single result row holding 5, the call returns 5; for an empty
                        // cursor the else branch leaves 0.
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            else -> {
                // Any operation not listed above falls here and is read as a single Int. An
                // unexpected value therefore returns a number rather than failing.
                val _cursor = query(dao.__db, statement, false)
                try {
                    val _result: Int
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }
        }
    }

    /**
     * The JVM runs finalize only when it collects this object, at a time it chooses, if ever. So
     * for operation 6 the statement is held until then, while for every other operation this does
     * nothing because call() has already released it.
     */
    protected fun finalize() {
        when (operation) {
            6 -> statement.release()
        }
    }
}
