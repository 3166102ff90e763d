/*
 * Exercises FeedDao against the application's Room database. Feeds are inserted singly and in
 * bulk, then read back by id, account, folder, notification flag and remote id, along with counts
 * and unread totals taken from inserted items. Other tests edit fields one update at a time,
 * delete by entity and by remote ids within one account, and watch the folder-joined flow emit
 * again after a change. The last test expects reads of a missing row or an unknown open_in value
 * to fail.
 */
package com.dortadex.db.dao

import com.dortadex.app.DortadexApp
import com.dortadex.db.entities.Feed
import com.dortadex.db.entities.Folder
import com.dortadex.db.entities.Item
import com.dortadex.db.entities.OpenIn
import com.dortadex.db.pojo.FeedWithFolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedDaoTest {

    private val database by lazy { (RuntimeEnvironment.getApplication() as DortadexApp).database }
    private val feedDao by lazy { database.feedDao() }

    @Test
    fun feedsAreAddedAndReadBack() = runBlocking {
        val news = Feed(name = "News", url = "https://news.example/feed", remoteId = "r1", accountId = 1,
            folderId = 4, isNotificationEnabled = true, openIn = OpenIn.EXTERNAL_VIEW, openInAsk = true)
        // The id is copied back so that the feed can be compared with rows read later.
        news.id = feedDao.insert(news).toInt()
        // Bulk insert returns ids in list order. "Other" reuses the news URL but belongs to
        // account 2, so it must not show up in any account 1 result.
        val ids = feedDao.insert(listOf(Feed(name = "Blog", url = "https://blog.example", remoteId = "r2", accountId = 1),
            Feed(name = "Other", url = "https://news.example/feed", accountId = 2)))
        // News gets three items, one of them read. Blog gets one.
        database.itemDao().insert(listOf(Item(feedId = news.id, isRead = true), Item(feedId = news.id),
            Item(feedId = news.id), Item(feedId = ids[0].toInt())))

        assertEquals(news, feedDao.selectFeed(news.id))
        // Feeds of account 1 are expected in insertion order, without account 2's feed.
        assertEquals(listOf("News", "Blog"), feedDao.selectFeeds(1).map { it.name })
        assertEquals(listOf(news), feedDao.selectFeedsByFolder(4))
        assertEquals(listOf(news), feedDao.selectFeedsWithNotifications(1))
        assertEquals(2, feedDao.selectFeedCount(1))
        assertTrue(feedDao.feedExists("https://blog.example", 1))
        // feedExists is scoped by account, so the same URL under account 2 is false.
        assertFalse(feedDao.feedExists("https://blog.example", 2))
        // "Other" has no remote id and sits in account 2, so only r1 and r2 are listed.
        assertEquals(listOf("r1", "r2"), feedDao.selectFeedRemoteIds(1))
        assertEquals(ids[0].toInt(), feedDao.selectRemoteFeedLocalId("r2", 1))
        // Three items minus the one read gives 2.
        assertEquals(2, feedDao.selectFeedUnreadItemsCount(news.id))
    }

    @Test
    fun feedsAreEdited() = runBlocking {
        val id = feedDao.insert(Feed(name = "News", url = "https://old.example", remoteId = "r1", accountId = 1)).toInt()

        // updateFeedFields sets name, URL and folder id in one call.
        feedDao.updateFeedFields(id, "Renamed", "https://new.example", 3)
        assertEquals(Triple("Renamed", "https://new.example", 3), feedDao.selectFeed(id).let { Triple(it.name, it.url, it.folderId) })
        // The feed is found by remote id and account instead of local id. Passing null clears
        // folder 3, which is why the expected feed below keeps the default folder.
        feedDao.updateFeedNameAndFolder("r1", 1, "By remote id", null)
        feedDao.updateFeedColor(id, 0xFF0000)
        feedDao.updateFeedNotificationState(id, true)
        feedDao.updateFeedIconUrl(id, "https://new.example/icon.png")
        feedDao.updateOpenInSetting(id, OpenIn.EXTERNAL_VIEW)

        // The expected value holds every update made above. The fields that were never set keep
        // their constructor defaults.
        assertEquals(Feed(id = id, name = "By remote id", url = "https://new.example", remoteId = "r1", accountId = 1,
            color = 0xFF0000, isNotificationEnabled = true, iconUrl = "https://new.example/icon.png",
            openIn = OpenIn.EXTERNAL_VIEW), feedDao.selectFeed(id))
    }

    @Test
    fun feedsAreDeletedOneAndByRemoteIds() = runBlocking {
        // Remote id "a" is used in two accounts.
        val ids = feedDao.insert(listOf(Feed(remoteId = "a", accountId = 1), Feed(remoteId = "b", accountId = 1),
            Feed(remoteId = "c", accountId = 1), Feed(remoteId = "a", accountId = 2)))

        feedDao.delete(feedDao.selectFeed(ids[2].toInt()))
        // Only account 1's "a" and "b" go, so account 2's "a" survives. Feed "c" was already
        // removed by the single delete.
        feedDao.deleteByRemoteIds(listOf("a", "b"), 1)

        assertEquals(0, feedDao.selectFeedCount(1))
        assertEquals(listOf("a"), feedDao.selectFeedRemoteIds(2))
    }

    @Test
    fun feedsWithFolderNameFlowRefreshesAfterAChange() = runBlocking {
        val folderId = database.folderDao().insert(listOf(Folder(name = "Tech", accountId = 1)))[0].toInt()
        val inFolder = Feed(name = "In folder", folderId = folderId, accountId = 1)
        inFolder.id = feedDao.insert(inFolder).toInt()
        val loose = Feed(name = "Loose", accountId = 1)
        loose.id = feedDao.insert(loose).toInt()

        // produceIn starts collecting in this runBlocking scope, and each query result arrives as
        // a channel element. The first element is the current state: the folder feed with its
        // folder name, and the loose feed with null.
        val emissions = feedDao.selectFeedsWithFolder(1).produceIn(this)
        assertEquals(listOf(FeedWithFolder(inFolder, "Tech"), FeedWithFolder(loose, null)), emissions.receive())

        feedDao.updateFeedColor(loose.id, 5)
        // The color change must cause a new emission. The timeout turns a missing emission into a
        // failure instead of a hang.
        assertEquals(listOf(5), withTimeout(10_000) { emissions.receive() }.filter { it.folderName == null }.map { it.feed.color })
        // Cancelling stops the collector; otherwise runBlocking would wait for it forever.
        emissions.cancel()
    }

    @Test
    fun missingFeedAndUnknownOpenInFailToRead() {
        // No row has id 42, and selectFeed is expected to throw rather than return null.
        assertThrows(IllegalStateException::class.java) { runBlocking { feedDao.selectFeed(42) } }

        // The raw insert stores an open_in string that is not an OpenIn constant. Decoding it is
        // expected to throw IllegalArgumentException.
        database.openHelper.writableDatabase.execSQL("Insert Into Feed (id, color, account_id, notification_enabled, " +
            "open_in, open_in_ask) Values (8, 0, 1, 0, ?, 0)", arrayOf("NEW_TAB"))
        assertThrows(IllegalArgumentException::class.java) { runBlocking { feedDao.selectFeed(8) } }
    }
}
