package com.dortadex.app

import com.dortadex.db.entities.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Boots the app as Robolectric starts it from the manifest, and opens its database.
 */
@RunWith(RobolectricTestRunner::class)
class DortadexAppTest {

    @Test
    fun appOpensItsDatabaseAndClearAllTablesEmptiesIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as DortadexApp
        val database = app.database
        database.accountDao().insertAccount(Account(name = "local"))
        assertEquals(1, database.accountDao().selectAllAccounts().first().size)

        withContext(Dispatchers.IO) { database.clearAllTables() }

        assertEquals(0, database.accountDao().selectAllAccounts().first().size)
    }
}
