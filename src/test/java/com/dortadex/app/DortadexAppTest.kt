/*
 * Exercises the app's Room database under Robolectric. One test inserts an account, sees it
 * through the account flow, and sees it gone after all tables are cleared. The other drops Room's
 * stamp table and reopens the file: matching tables open, but an extra column throws
 * IllegalStateException.
 */
package com.dortadex.app

import androidx.room.Room
import com.dortadex.db.Database
import com.dortadex.db.entities.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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

        // Room refuses to run clearAllTables on the main thread, where this runBlocking body runs
        // under Robolectric, so the call moves to the IO dispatcher.
        withContext(Dispatchers.IO) { database.clearAllTables() }

        assertEquals(0, database.accountDao().selectAllAccounts().first().size)
    }

    @Test
    fun aFileThatRoomHasNotStampedIsCheckedAgainstTheAppsTables() {
        fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "unstamped.db").build()
        fun unstamp(vararg sql: String) = open().apply {
            // Without IF EXISTS, this drop throws when the table is absent. The second call
            // therefore relies on the open before it having written the table again.
            openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
            sql.forEach { openHelper.writableDatabase.execSQL(it) }
            close()
        }

        unstamp()
        open().apply { openHelper.writableDatabase.execSQL("INSERT INTO Folder (name, account_id) VALUES ('News', 1)") }.close()

        unstamp("ALTER TABLE Folder ADD COLUMN color INTEGER")
        assertThrows(IllegalStateException::class.java) { open().openHelper.writableDatabase }
    }
}
