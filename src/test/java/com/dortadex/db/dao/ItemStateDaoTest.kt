/*
 * Tests ItemStateDao and ItemStateChangeDao against the application's Room database. ItemState
 * rows hold read and starred flags per remote id and account. They are inserted, upserted and
 * marked read for named ids, a feed, a folder or a whole account. ItemStateChange rows record
 * pending read and star changes per item id. Each mark-read scope is expected to flag an existing
 * row with an update and add the missing ones with an insert. Results are dumped as space-joined
 * strings and compared as sets, so row order does not matter.
 */
package com.dortadex.db.dao

import android.database.sqlite.SQLiteConstraintException
import com.dortadex.app.DortadexApp
import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.Folder
import com.dortadex.db.entities.Item
import com.dortadex.db.entities.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemStateDaoTest {

    private val database by lazy { (RuntimeEnvironment.getApplication() as DortadexApp).database }
    private val stateDao by lazy { database.itemStateDao() }
    private val changeDao by lazy { database.itemStateChangeDao() }

    /**
     * Each row becomes its columns' text joined by spaces, so integer flags show as "1" or "0".
     * Identical rows collapse into one set entry.
     */
    private fun rows(sql: String): Set<String> = database.openHelper.writableDatabase.query(sql).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor else null }
            .map { row -> (0 until row.columnCount).joinToString(" ") { row.getString(it) } }.toSet()
    }

    /**
     * Each state reads as "remoteId accountId read starred".
     */
    private fun states() = rows("Select remote_id, account_id, read, starred From ItemState")

    /** Account 1: feed "f" in a folder with items a and b (b starred, both new), feed "g" with old item c;
     * account 2: feed "h" with item d. Returns the feed ids and the folder id. */
    private suspend fun items(): List<Int> {
        val folder = database.folderDao().insert(listOf(Folder(accountId = 1)))[0].toInt()
        val feeds = database.feedDao().insert(listOf(Feed(accountId = 1, folderId = folder), Feed(accountId = 1),
            Feed(accountId = 2))).map { it.toInt() }
        val now = System.currentTimeMillis()
        // Item ids are fixed at 1 to 4 so that change rows, which are keyed by item id, can be
        // written out in the expected strings. Item "c" has no pubDate, so it counts as old.
        database.itemDao().insert(listOf(Item(id = 1, feedId = feeds[0], remoteId = "a", pubDate = now),
            Item(id = 2, feedId = feeds[0], remoteId = "b", pubDate = now, isStarred = true),
            Item(id = 3, feedId = feeds[1], remoteId = "c"), Item(id = 4, feedId = feeds[2], remoteId = "d", pubDate = now)))
        // The result is feed f, feed g, feed h, then the folder id.
        return feeds + folder
    }

    @Test
    fun statesAreAddedUpsertedAndMarkedRead() = runBlocking {
        stateDao.insertItemState(ItemState(remoteId = "a", accountId = 1))
        // "a" under account 2 is a separate row from "a" under account 1.
        stateDao.insertItemStates(listOf(ItemState(remoteId = "b", accountId = 1), ItemState(remoteId = "a", accountId = 2)))

        // A second state with the same remote id and account breaks a constraint instead of
        // replacing the first row.
        assertThrows(SQLiteConstraintException::class.java) {
            runBlocking { stateDao.insertItemState(ItemState(remoteId = "a", accountId = 1, starred = true)) }
        }
        stateDao.upsertItemStates(listOf(ItemState(remoteId = "b", accountId = 1, starred = true)))
        // Only account 1's rows are marked read. Account 2's "a" stays "a 2 0 0".
        stateDao.setItemStatesRead(listOf("a", "b"), 1)

        assertEquals(setOf("a 1 1 0", "b 1 1 1", "a 2 0 0"), states())
    }

    @Test
    fun statesAreMarkedReadByAccountFeedAndFolder() = runBlocking {
        val ids = items()
        stateDao.insertItemStates(listOf(ItemState(remoteId = "a", accountId = 1, starred = true),
            ItemState(remoteId = "c", accountId = 1)))

        // Only existing states of the folder's items change: "a" becomes read and keeps its star.
        // No state is created for "b".
        stateDao.updateFolderItemStatesRead(1, ids[3])
        assertEquals(setOf("a 1 1 1", "c 1 0 0"), states())
        stateDao.updateFeedItemStatesRead(1, ids[1])
        // The update flips "c" in feed g. The insert adds a state for "b" that is read but not
        // starred, even though item "b" is starred.
        stateDao.insertFeedItemStatesRead(1, ids[0])
        assertEquals(setOf("a 1 1 1", "b 1 1 0", "c 1 1 0"), states())

        // Room refuses to clear tables on the main thread, so the clear runs on the IO dispatcher.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        items()
        stateDao.insertItemState(ItemState(remoteId = "b", accountId = 1, starred = true))
        // States are added as read for "a" and "c". The existing "b" state keeps unread and
        // starred, and account 2's "d" is left out.
        stateDao.insertAllItemsReadStates(1)
        assertEquals(setOf("a 1 1 0", "b 1 0 1", "c 1 1 0"), states())
    }

    @Test
    fun readChangesAreRecordedForEachScope() = runBlocking {
        val ids = items()
        val changes = "Select id, read_change, star_change, account_id From ItemStateChange"
        // Each scope's expected item ids are feed f, 1 and 2; the folder holding f, 1 and 2;
        // starred, only 2; new, 1 and 2 but not old "c"; and all of account 1, 1 to 3.
        val scopes = listOf<Pair<suspend () -> Unit, Set<String>>>(
            suspend { changeDao.updateFeedReadChanges(1, ids[0]); changeDao.insertFeedReadChanges(1, ids[0]) } to setOf("1", "2"),
            suspend { changeDao.updateFolderReadChanges(1, ids[3]); changeDao.insertFolderReadChanges(1, ids[3]) } to setOf("1", "2"),
            suspend { changeDao.updateStarredReadChanges(1); changeDao.insertStarredReadChanges(1) } to setOf("2"),
            suspend { changeDao.updateNewItemsReadChanges(1); changeDao.insertNewItemsReadChanges(1) } to setOf("1", "2"),
            suspend { changeDao.updateAllReadChanges(1); changeDao.insertAllReadChanges(1) } to setOf("1", "2", "3"))
        for ((markRead, expected) in scopes) {
            // Item 2 already has a change, which the update flags; the insert adds the others.
            database.openHelper.writableDatabase.execSQL("Delete From ItemStateChange")
            // The columns are id, read_change, star_change and account_id. Item 2 starts with only
            // a star change in account 1.
            database.openHelper.writableDatabase.execSQL("Insert Into ItemStateChange Values (2, 0, 1, 1)")
            markRead()
            // A flagged item 2 becomes "2 1 1 1" and keeps its star change. Inserted rows are "id
            // 1 0 1". If the scope skips item 2, its row stays as seeded.
            assertEquals(expected.map { if (it == "2") "2 1 1 1" else "$it 1 0 1" }.toSet() +
                (if ("2" in expected) emptySet() else setOf("2 0 1 1")), rows(changes))
        }

        changeDao.updateReadChange(1, false)
        // These act on item 1 left by the last scope: read change off and star change on gives "1
        // 0 1 1".
        changeDao.updateStarChange(1, true)
        database.openHelper.writableDatabase.execSQL("Insert Into ItemStateChange Values (4, 1, 0, 2)")
        assertEquals(setOf("1 0 1 1", "2 1 1 1", "3 1 0 1", "4 1 0 2"), rows(changes))
        // The reset removes only account 1's changes. Account 2's row 4 remains.
        changeDao.resetStateChanges(1)
        assertEquals(setOf("4 1 0 2"), rows(changes))
    }
}
