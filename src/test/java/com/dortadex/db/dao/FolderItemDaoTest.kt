/*
 * Tests FolderDao and ItemDao against the application's Room database. The folder test renames and
 * deletes folders by remote id within one account, then compares the folder-and-feed join row by
 * row. The item tests set read and star flags by local id, by remote id and by id list. They also
 * mark items read in bulk by feed, folder, starred flag, account and a recent publication window.
 * Results are checked by reading the Item table directly, so no DAO query stands between the write
 * and the check.
 */
package com.dortadex.db.dao

import com.dortadex.app.DortadexApp
import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.Folder
import com.dortadex.db.entities.Item
import com.dortadex.db.entities.OpenIn
import com.dortadex.db.pojo.FolderWithFeed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FolderItemDaoTest {

    private val database by lazy { (RuntimeEnvironment.getApplication() as DortadexApp).database }
    private val folderDao by lazy { database.folderDao() }
    private val itemDao by lazy { database.itemDao() }

    /** remote_id to read, starred of every item, read from the table itself. */
    private fun items(): Map<String, Pair<Boolean, Boolean>> =
        database.openHelper.writableDatabase.query("Select remote_id, read, starred From Item").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }
                .associate { it.getString(0) to Pair(it.getInt(1) != 0, it.getInt(2) != 0) }
        }

    /**
     * Remote ids of the items whose read flag is false.
     */
    private fun unread() = items().filterValues { !it.first }.keys

    @Test
    fun foldersAreAddedRenamedDeletedAndListedWithTheirFeeds() = runBlocking {
        // Remote id "f3" appears in both accounts, so the deletion below tests scoping by account.
        val ids = folderDao.insert(listOf(Folder(name = "Tech", remoteId = "f1", accountId = 1),
            Folder(name = "Empty", remoteId = "f2", accountId = 1), Folder(name = "Gone", remoteId = "f3", accountId = 1),
            Folder(name = "Other", remoteId = "f3", accountId = 2))).map { it.toInt() }
        val feedDao = database.feedDao()
        val inFolder = feedDao.insert(Feed(name = "In", url = "https://in.example", folderId = ids[0], remoteId = "r1",
            accountId = 1, color = 3, isNotificationEnabled = true, openIn = OpenIn.EXTERNAL_VIEW)).toInt()
        val loose = feedDao.insert(Feed(name = "Loose", accountId = 1)).toInt()

        folderDao.updateFolderName("f1", 1, "Science")
        // Only account 1's "Gone" folder is removed. Account 2's "Other" stays, as the last
        // assertion checks.
        folderDao.deleteByRemoteIds(listOf("f3"), 1)

        // There is one row per folder and feed pair. A folder without feeds gets feed id 0 with
        // null or zero feed columns and a null OpenIn. A feed outside any folder gets null folder
        // columns and keeps the feed default LOCAL_VIEW.
        assertEquals(listOf(
            FolderWithFeed(ids[0], "Science", "f1", inFolder, "In", null, 3, null, "https://in.example", null, null,
                true, OpenIn.EXTERNAL_VIEW, "r1", 1),
            FolderWithFeed(ids[1], "Empty", "f2", 0, null, null, 0, null, null, null, null, false, null, null, 1),
            FolderWithFeed(null, null, null, loose, "Loose", null, 0, null, null, null, null, false, OpenIn.LOCAL_VIEW, null, 1)),
            folderDao.selectFoldersAndFeeds(1).first())
        assertEquals(listOf("Other"), folderDao.selectFoldersAndFeeds(2).first().map { it.folderName })
    }

    @Test
    fun itemStatesAreSetOneByOneAndByIds() = runBlocking {
        val ids = itemDao.insert(listOf(Item(feedId = 1, remoteId = "a"), Item(feedId = 1, remoteId = "b"),
            Item(feedId = 1, remoteId = "c"), Item(feedId = 1, remoteId = "d"), Item(feedId = 1, remoteId = "e")))
            .map { it.toInt() }

        itemDao.updateReadState(ids[0], true)
        itemDao.updateStarState(ids[1], true)
        // This update finds the item by its remote id "c", not by a local id.
        itemDao.updateReadAndStarState("c", read = true, starred = true)
        itemDao.setItemIdsRead(listOf(ids[3], ids[4]))
        // "e" was marked read by the id list and is set back to unread here, so the later single
        // update wins.
        itemDao.updateReadState(ids[4], false)

        assertEquals(mapOf("a" to Pair(true, false), "b" to Pair(false, true), "c" to Pair(true, true),
            "d" to Pair(true, false), "e" to Pair(false, false)), items())
    }

    @Test
    fun itemsAreMarkedReadByFeedFolderAccountAndStar() = runBlocking {
        val feedDao = database.feedDao()
        // There is one folder per account. The last feed sits in account 2's folder.
        val folder = folderDao.insert(listOf(Folder(accountId = 1), Folder(accountId = 2))).map { it.toInt() }
        val feeds = feedDao.insert(listOf(Feed(accountId = 1), Feed(accountId = 1, folderId = folder[0]),
            Feed(accountId = 1), Feed(accountId = 2, folderId = folder[1]))).map { it.toInt() }
        itemDao.insert(listOf(Item(feedId = feeds[0], remoteId = "feed"), Item(feedId = feeds[1], remoteId = "folder"),
            Item(feedId = feeds[2], remoteId = "starred", isStarred = true), Item(feedId = feeds[2], remoteId = "plain"),
            Item(feedId = feeds[3], remoteId = "other")))

        itemDao.setAllFeedItemsRead(feeds[0], 1)
        // feeds[3] and folder[1] belong to account 2, so these calls with account 1 change
        // nothing. Only "feed" becomes read.
        itemDao.setAllFeedItemsRead(feeds[3], 1)
        itemDao.setAllFolderItemsRead(folder[1], 1)
        assertEquals(setOf("folder", "starred", "plain", "other"), unread())
        itemDao.setAllFolderItemsRead(folder[0], 1)
        // The folder call marks "folder" and the starred call marks "starred". "plain" is in
        // neither scope.
        itemDao.setAllStarredItemsRead(1)
        assertEquals(setOf("plain", "other"), unread())
        // Marking all of account 1 read leaves account 2's "other" unread.
        itemDao.setAllItemsRead(1)
        assertEquals(setOf("other"), unread())
    }

    @Test
    fun newItemsOfTheLast24HoursAreMarkedRead() = runBlocking {
        val feeds = database.feedDao().insert(listOf(Feed(accountId = 1), Feed(accountId = 2))).map { it.toInt() }
        // Publication dates are set relative to now, so the 24-hour window is measured from the
        // moment the test runs.
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        itemDao.insert(listOf(Item(feedId = feeds[0], remoteId = "new", pubDate = now - hour),
            Item(feedId = feeds[0], remoteId = "old", pubDate = now - 48 * hour),
            Item(feedId = feeds[0], remoteId = "future", pubDate = now + 24 * hour),
            Item(feedId = feeds[1], remoteId = "other", pubDate = now - hour)))

        // Only "new", one hour old and in account 1, is expected to become read. Items 48 hours
        // old or 24 hours in the future fall outside the window.
        itemDao.setAllNewItemsRead(1)

        assertEquals(setOf("old", "future", "other"), unread())
    }
}
