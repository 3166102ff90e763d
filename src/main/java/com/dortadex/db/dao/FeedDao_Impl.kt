/*
 * Maps FeedDao calls onto SQL, mostly over the Feed table. Every write runs through a
 * transactional CoroutinesRoom.execute, and every suspend read runs through a non-transactional
 * one that carries a cancellation signal. The insertion adapter binds all seventeen Feed columns
 * in the order of its INSERT text, turning booleans into 1 or 0 and OpenIn into text through the
 * converters at the bottom. Each of the four updates written out here borrows its shared
 * statement, binds by position, updates inside an explicit transaction and returns the statement
 * in a finally block. The one Flow query is re-run whenever Feed or Folder changes.
 */
package com.dortadex.db.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.OpenIn
import com.dortadex.db.pojo.FeedWithFolder
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of FeedDao. Inserts and deletes run through FeedDaoCallable, FeedDaoInsertCallable and
 * FeedDaoDeleteByIdsCallable, reads through FeedDaoQueryCallable, and updates through FeedDaoStatement.
 * OpenIn is stored by constant name.
 */
@Suppress("UNCHECKED_CAST")
public class FeedDao_Impl(
  __db: RoomDatabase,
) : FeedDao {
  /**
   * Every adapter, statement and CoroutinesRoom call in this class runs against it, and the
   * updates below open and close their transactions on it directly.
   */
  internal val __db: RoomDatabase

  internal val __insertionAdapterOfFeed: EntityInsertionAdapter<Feed>

  internal val __deletionAdapterOfFeed: EntityDeletionOrUpdateAdapter<Feed>

  internal val __preparedStmtOfUpdateFeedIconUrl: SharedSQLiteStatement

  internal val __preparedStmtOfUpdateOpenInSetting: SharedSQLiteStatement

  /**
   * These four initializers read the constructor parameter __db, not the property, because the
   * property is assigned only in init, which runs after them. Each passes a different integer, 0
   * to 3, and the other DAO implementations use 4 to 12.
   */
  private val __preparedStmtOfUpdateFeedFields: SharedSQLiteStatement = FeedDaoStatement(__db, 0)

  private val __preparedStmtOfUpdateFeedNameAndFolder: SharedSQLiteStatement = FeedDaoStatement(__db, 1)

  private val __preparedStmtOfUpdateFeedColor: SharedSQLiteStatement = FeedDaoStatement(__db, 2)

  private val __preparedStmtOfUpdateFeedNotificationState: SharedSQLiteStatement = FeedDaoStatement(__db, 3)

  /**
   * Fills the five properties that are declared without an initializer.
   */
  init {
    this.__db = __db
    // nullif turns an id of 0 into NULL, so SQLite assigns the next rowid.
    this.__insertionAdapterOfFeed = object : EntityInsertionAdapter<Feed>(__db) {
      // With INSERT OR ABORT, a constraint conflict, such as an explicit non-zero id that is
      // already present, fails the statement, and the insert call throws instead of replacing or
      // skipping the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Feed` (`id`,`name`,`description`,`url`,`image_url`,`siteUrl`,`last_updated`,`color`,`icon_url`,`etag`,`last_modified`,`folder_id`,`remote_id`,`account_id`,`notification_enabled`,`open_in`,`open_in_ask`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by position in the column order of createQuery, so adding or moving a column means
      // changing both together. Each nullable field binds NULL explicitly rather than being
      // skipped.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Feed) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpDescription)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUrl)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpImageUrl)
        }
        val _tmpSiteUrl: String? = entity.siteUrl
        if (_tmpSiteUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpSiteUrl)
        }
        val _tmpLastUpdated: String? = entity.lastUpdated
        if (_tmpLastUpdated == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpLastUpdated)
        }
        statement.bindLong(8, entity.color.toLong())
        val _tmpIconUrl: String? = entity.iconUrl
        if (_tmpIconUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpIconUrl)
        }
        val _tmpEtag: String? = entity.etag
        if (_tmpEtag == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpEtag)
        }
        val _tmpLastModified: String? = entity.lastModified
        if (_tmpLastModified == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpLastModified)
        }
        val _tmpFolderId: Int? = entity.folderId
        if (_tmpFolderId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpFolderId.toLong())
        }
        val _tmpRemoteId: String? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpRemoteId)
        }
        statement.bindLong(14, entity.accountId.toLong())
        // notification_enabled stores 1 for true and 0 for false, which is the value
        // selectFeedsWithNotifications filters on with notification_enabled = 1.
        val _tmp: Int = if (entity.isNotificationEnabled) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        // Column 16 gets its text from __OpenIn_enumToString, and __OpenIn_stringToEnum must
        // accept every string produced here for the two converters to round-trip.
        statement.bindString(16, __OpenIn_enumToString(entity.openIn))
        val _tmp_1: Int = if (entity.openInAsk) 1 else 0
        statement.bindLong(17, _tmp_1.toLong())
      }
    }
    // Matches on id alone; all other fields of the entity are ignored.
    this.__deletionAdapterOfFeed = object : EntityDeletionOrUpdateAdapter<Feed>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `Feed` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Feed) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__preparedStmtOfUpdateFeedIconUrl = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "Update Feed set icon_url = ? Where id = ?"
    }
    this.__preparedStmtOfUpdateOpenInSetting = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "Update Feed set open_in = ? Where id = ?"
    }
  }

  /**
   * Runs in a transaction through FeedDaoCallable with 1 as its last argument; delete below uses
   * the same class with 0. The result is cast to Long.
   */
  public override suspend fun insert(feed: Feed): Long = CoroutinesRoom.execute(__db, true,
      FeedDaoCallable(this, feed, 1)) as Long

  /**
   * The cast checks only that a List comes back; its element type is unchecked, which the
   * class-level suppression allows. FolderDao_Impl and ItemDao_Impl build the same
   * FeedDaoInsertCallable class with first arguments 1 and 3.
   */
  public override suspend fun insert(feeds: List<Feed>): List<Long> = CoroutinesRoom.execute(__db, true,
      FeedDaoInsertCallable(0, this, feeds)) as List<Long>

  public override suspend fun delete(feed: Feed) {
    CoroutinesRoom.execute(__db, true, FeedDaoCallable(this, feed, 0))
  }

  /**
   * The same FeedDaoDeleteByIdsCallable class also backs the next two updates, with 2 and 3 as its
   * last argument. In those calls an icon URL or an OpenIn takes the place of the id list, and
   * feedId takes the place of accountId.
   */
  public override suspend fun deleteByRemoteIds(remoteIds: List<String>, accountId: Int) {
    CoroutinesRoom.execute(__db, true, FeedDaoDeleteByIdsCallable(this, remoteIds, accountId, 0))
  }

  public override suspend fun updateFeedIconUrl(feedId: Int, iconUrl: String) {
    CoroutinesRoom.execute(__db, true, FeedDaoDeleteByIdsCallable(this, iconUrl, feedId, 2))
  }

  public override suspend fun updateOpenInSetting(feedId: Int, openIn: OpenIn) {
    CoroutinesRoom.execute(__db, true, FeedDaoDeleteByIdsCallable(this, openIn, feedId, 3))
  }

  /**
   * Overwrites the name, url and folder of the feed with local id feedId. The count from
   * executeUpdateDelete is dropped, so an unknown feedId changes nothing and raises no error.
   */
  public override suspend fun updateFeedFields(feedId: Int, name: String, url: String, folderId: Int?) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Borrows the shared prepared statement, which the outer finally returns with release once
        // the update has run or failed.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedFields.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, name)
        _argIndex = 2
        _stmt.bindString(_argIndex, url)
        _argIndex = 3
        // A null folderId stores NULL in folder_id, and selectFoldersAndFeeds then lists the feed
        // among those without a folder.
        if (folderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, folderId.toLong())
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, feedId.toLong())
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back; the outer finally still releases the statement.
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateFeedFields.release(_stmt)
        }
      }
    })
  }

  /**
   * Finds the feed by remote id and account id instead of local id. name binds at 1, folderId at 2
   * (NULL when null), remoteId at 3 and accountId at 4.
   */
  public override suspend fun updateFeedNameAndFolder(remoteId: String, accountId: Int, name: String, folderId: Int?) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedNameAndFolder.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, name)
        _argIndex = 2
        if (folderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, folderId.toLong())
        }
        _argIndex = 3
        _stmt.bindString(_argIndex, remoteId)
        _argIndex = 4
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
          __preparedStmtOfUpdateFeedNameAndFolder.release(_stmt)
        }
      }
    })
  }

  public override suspend fun updateFeedColor(feedId: Int, color: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedColor.acquire()
        var _argIndex: Int = 1
        // Binds color at 1 and feedId at 2, then runs the same transaction and release sequence as
        // updateFeedFields.
        _stmt.bindLong(_argIndex, color.toLong())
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
          __preparedStmtOfUpdateFeedColor.release(_stmt)
        }
      }
    })
  }

  public override suspend fun updateFeedNotificationState(feedId: Int, enabled: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFeedNotificationState.acquire()
        var _argIndex: Int = 1
        // enabled becomes 1 or 0, which matches how the insertion adapter stores
        // notification_enabled.
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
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
          __preparedStmtOfUpdateFeedNotificationState.release(_stmt)
        }
      }
    })
  }

  /**
   * The SQL yields a row count, while the returned value is whatever FeedDaoQueryCallable, built
   * with last argument 0, produces, cast to Boolean.
   */
  public override suspend fun feedExists(url: String, accountId: Int): Boolean {
    val _sql: String = "Select count(*) From Feed Where url = ? And account_id = ?"
    // acquire takes the SQL and its number of ? placeholders, here 2; each read below passes the
    // count that matches its own SQL.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, url)
    _argIndex = 2
    _statement.bindLong(_argIndex, accountId.toLong())
    // Lets Room cancel the running query when the calling coroutine is cancelled; the declared
    // type allows null.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means no transaction wraps the read, unlike the writes above, which pass true.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 0)) as Boolean
  }

  /**
   * Declared as a non-null Feed; what a missing id produces is decided by FeedDaoQueryCallable,
   * not here.
   */
  public override suspend fun selectFeed(feedId: Int): Feed {
    val _sql: String = "Select * From Feed Where id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, feedId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 1)) as Feed
  }

  /**
   * Matches remote_id and account_id together, so a remote id is looked up within one account
   * only.
   */
  public override suspend fun selectRemoteFeedLocalId(remoteId: String, accountId: Int): Int {
    val _sql: String = "Select id From Feed Where remote_id = ? And account_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, remoteId)
    _argIndex = 2
    _statement.bindLong(_argIndex, accountId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 2)) as Int
  }

  /**
   * The elements are String? because inserts bind NULL for a feed whose remoteId is null, and such
   * feeds appear here as null entries.
   */
  public override suspend fun selectFeedRemoteIds(accountId: Int): List<String?> {
    val _sql: String = "Select remote_id From Feed Where account_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 3)) as List<String?>
  }

  public override suspend fun selectFeeds(accountId: Int): List<Feed> {
    val _sql: String = "Select * From Feed Where account_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 4)) as List<Feed>
  }

  /**
   * Filters on folder_id alone; a feed with a NULL folder_id never matches, since = never treats
   * NULL as equal.
   */
  public override suspend fun selectFeedsByFolder(folderId: Int): List<Feed> {
    val _sql: String = "Select * From Feed Where folder_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, folderId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 5)) as List<Feed>
  }

  /**
   * Not a suspend call: createFlow re-runs the query and emits a fresh list whenever Room records
   * a write to Feed or Folder, so renaming a folder also refreshes folder_name here.
   */
  public override fun selectFeedsWithFolder(accountId: Int): Flow<List<FeedWithFolder>> {
    // The Left Join keeps feeds whose folder_id is NULL or matches no folder, and gives them a
    // NULL folder_name.
    val _sql: String = "Select Feed.*, Folder.name As folder_name From Feed Left Join Folder On Feed.folder_id = Folder.id Where Feed.account_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Feed", "Folder"),
        FeedDaoQueryCallable(this, _statement, 6)) as Flow<List<FeedWithFolder>>
  }

  /**
   * Only feeds stored with notifications enabled match, since those rows hold 1.
   */
  public override suspend fun selectFeedsWithNotifications(accountId: Int): List<Feed?> {
    val _sql: String = "Select * From Feed Where account_id = ? And notification_enabled = 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 7)) as List<Feed?>
  }

  public override suspend fun selectFeedCount(accountId: Int): Int {
    val _sql: String = "Select count(*) From Feed Where account_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, accountId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 8)) as Int
  }

  public override suspend fun selectFeedUnreadItemsCount(feedId: Int): Int {
    // Counts rows of Item, not Feed. read = 0 matches items stored with isRead false, because
    // ItemDao_Impl binds that flag as 0.
    val _sql: String = "Select count(*) From Item Where feed_id = ? And read = 0"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, feedId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        FeedDaoQueryCallable(this, _statement, 9)) as Int
  }

  /**
   * A when over OpenIn with no else must cover every constant, so adding a constant to OpenIn
   * stops compilation here until it gets a string, and __OpenIn_stringToEnum then needs the
   * matching branch.
   */
  internal fun __OpenIn_enumToString(_value: OpenIn): String = when (_value) {
    OpenIn.LOCAL_VIEW -> "LOCAL_VIEW"
    OpenIn.EXTERNAL_VIEW -> "EXTERNAL_VIEW"
  }

  /**
   * Matching is exact and case-sensitive: a stored open_in of lowercase local_view, or any other
   * unknown text, throws IllegalArgumentException.
   */
  internal fun __OpenIn_stringToEnum(_value: String): OpenIn = when (_value) {
    "LOCAL_VIEW" -> OpenIn.LOCAL_VIEW
    "EXTERNAL_VIEW" -> OpenIn.EXTERNAL_VIEW
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }
}
