/*
 * Drives AccountDao against the application's Room database under Robolectric. One test takes
 * accounts through insert, lookup, choosing the current account, several kinds of edit and
 * deletion, comparing whole Account values. The other writes a raw row whose type names no
 * AccountType, and expects reading it back to fail with that name in the message.
 */
package com.dortadex.db.dao

import com.dortadex.app.DortadexApp
import com.dortadex.db.entities.account.Account
import com.dortadex.db.entities.account.AccountType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountDaoTest {

    private val database by lazy { (RuntimeEnvironment.getApplication() as DortadexApp).database }
    private val accountDao by lazy { database.accountDao() }

    @Test
    fun accountsAreAddedReadEditedAndDeleted() = runBlocking {
        // insertAccount returns the new row id as a Long, and the DAO methods take it as an Int.
        val localId = accountDao.insertAccount(Account(name = "Local", type = AccountType.LOCAL)).toInt()
        val remote = Account(url = "https://news.example", name = "Cloud", type = AccountType.NEXTCLOUD_NEWS,
            token = "login", writeToken = "secret", isNotificationsEnabled = true)
        val remoteId = accountDao.insertAccount(remote).toInt()
        // The id is set on the local object so that comparing it with the row read back can
        // succeed.
        remote.id = remoteId

        assertEquals(remote, accountDao.select(remoteId))
        assertEquals(listOf("Local", "Cloud"), accountDao.selectAllAccounts().first().map { it.name })
        // No account has been made current yet, so the flow's first emission is null.
        assertNull(accountDao.selectCurrentAccount().first())

        accountDao.updateCurrentAccount(localId)
        assertEquals(localId, accountDao.selectCurrentAccount().first()?.id)

        // updateAccount replaces name and type. renameAccount then sets displayedName while name
        // stays "Server", as the expected value below shows.
        accountDao.updateAccount(remote.copy(name = "Server", type = AccountType.FRESHRSS))
        accountDao.renameAccount("My server", remoteId)
        accountDao.updateNotificationState(false, remoteId)
        accountDao.updateLastModified(1700000000000, remoteId)
        val edited = accountDao.select(remoteId)
        assertEquals(remote.copy(name = "Server", type = AccountType.FRESHRSS, displayedName = "My server",
            isNotificationsEnabled = false, lastModified = 1700000000000), edited)

        accountDao.delete(edited)
        assertEquals(listOf(localId), accountDao.selectAllAccounts().first().map { it.id })
        // Selecting a deleted id is expected to throw IllegalStateException, not return null.
        assertThrows(IllegalStateException::class.java) { runBlocking { accountDao.select(remoteId) } }
        // Deleting the other account leaves the local one current.
        assertTrue(accountDao.select(localId).isCurrentAccount)
    }

    @Test
    fun storedUnknownTypeFailsToRead() {
        // Raw SQL skips Room's conversion, so the type column can hold a string that is not an
        // AccountType constant.
        database.openHelper.writableDatabase.execSQL(
            "Insert Into Account (id, type, last_modified, current_account, notifications_enabled) Values (7, ?, 0, 0, 0)",
            arrayOf("MASTODON"))

        val error = assertThrows(IllegalArgumentException::class.java) { runBlocking { accountDao.select(7) } }
        assertTrue(error.message!!.contains("MASTODON"))
    }
}
