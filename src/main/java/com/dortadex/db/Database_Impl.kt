/*
 * Implements a Room database at schema version 1 over six tables: Account, Feed, Folder, Item,
 * ItemState and ItemStateChange. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite factory. That delegate creates, drops and validates the tables and starts
 * invalidation tracking once the file is open. The companion SCHEMA list describes the six tables.
 * createAllTables must stay in step with SCHEMA, because dropAllTables, clearAllTables and schema
 * validation all loop over SCHEMA rather than repeat the table names. Each DAO is built lazily on
 * first request and then shared.
 */
package com.dortadex.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dortadex.db.dao.AccountDao_Impl
import com.dortadex.db.dao.FeedDao_Impl
import com.dortadex.db.dao.FolderDao_Impl
import com.dortadex.db.dao.ItemDao_Impl
import com.dortadex.db.dao.ItemStateChangeDao_Impl
import com.dortadex.db.dao.ItemStateDao_Impl

class Database_Impl : Database() {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is built once with this database even if
     * threads race. Every later call to feedDao() returns the same instance.
     */
    private val _feedDao = lazy { FeedDao_Impl(this) }

    private val _itemDao = lazy { ItemDao_Impl(this) }

    private val _accountDao = lazy { AccountDao_Impl(this) }

    private val _folderDao = lazy { FolderDao_Impl(this) }

    private val _itemStateDao = lazy { ItemStateDao_Impl(this) }

    private val _itemStateChangeDao = lazy { ItemStateChangeDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's 1 is the schema version. With no migrations, auto or manual, in this
        // class, that version and the hashes below define what counts as a matching file.
        val _openHelper = RoomOpenHelper(
            configuration = config,
            delegate = object : RoomOpenHelper.Delegate(1) {
                // IF NOT EXISTS makes each statement a no-op when the table is already there.
                // Column names, types and NOT NULL flags here must match SCHEMA exactly, or
                // onValidateSchema will report a mismatch.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `displayed_name` TEXT, `type` TEXT, `last_modified` INTEGER NOT NULL, `current_account` INTEGER NOT NULL, `token` TEXT, `write_token` TEXT, `notifications_enabled` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Feed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `url` TEXT, `image_url` TEXT, `siteUrl` TEXT, `last_updated` TEXT, `color` INTEGER NOT NULL, `icon_url` TEXT, `etag` TEXT, `last_modified` TEXT, `folder_id` INTEGER, `remote_id` TEXT, `account_id` INTEGER NOT NULL, `notification_enabled` INTEGER NOT NULL, `open_in` TEXT NOT NULL, `open_in_ask` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `remoteId` TEXT, `account_id` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_id` INTEGER NOT NULL, `remote_id` TEXT, `pub_date` INTEGER NOT NULL, `read` INTEGER NOT NULL, `starred` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ItemState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `read` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `remote_id` TEXT, `account_id` INTEGER NOT NULL)")
                    // Lets the Insert Or Ignore statements skip a state that already exists.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ItemState_remote_id_account_id` ON `ItemState` (`remote_id`, `account_id`)")
                    // Unlike the other tables, this id has no AUTOINCREMENT. It is still SQLite's
                    // rowid alias, so an id freed by deleting the highest row can be handed out
                    // again.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ItemStateChange` (`id` INTEGER PRIMARY KEY NOT NULL, `read_change` INTEGER NOT NULL, `star_change` INTEGER NOT NULL, `account_id` INTEGER NOT NULL)")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // The DDL declares no REFERENCES clauses, so the drop order given by SCHEMA
                    // does not matter.
                    for (table in SCHEMA) db.execSQL("DROP TABLE IF EXISTS `${table.name}`")
                }

                override fun onCreate(db: SupportSQLiteDatabase) {}

                // Room checks a file that it has not stamped with identityHash against these tables.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The loop returns on the first table that differs, in SCHEMA order. For
                    // example, if Account matches but Feed lacks open_in, the result is false with
                    // Feed's message, and the later tables are not checked.
                    for (expected in SCHEMA) {
                        // TableInfo.read builds the table's columns, foreign keys and indices from
                        // the open file, so the comparison covers the ItemState unique index too.
                        val found = TableInfo.read(db, expected.name)
                        if (expected != found) {
                            return RoomOpenHelper.ValidationResult(false, "${expected.name}\n Expected:\n$expected\n Found:\n$found")
                        }
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }

                // Without the open database and the tracker's setup, flows would never refresh.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                }
            },
            identityHash = "ed366107d2c36b0bb081916095061797",
            legacyHash = "4ae69d68430960b53c7e9d1c52a36a3e",
        )
        // The RoomOpenHelper is passed as the SQLite callback. This is how the factory's helper
        // reaches createAllTables and onOpen when the file is created or opened under config.name.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openHelper).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps stay empty. The table names
        // listed must match the created tables for writes to reach observers.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "Feed",
            "Item",
            "Folder",
            "Account",
            "ItemStateChange",
            "ItemState",
        )
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Every DAO maps to an empty list, meaning none of them needs a type converter supplied at
        // build time.
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(FeedDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(ItemDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(AccountDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(FolderDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(ItemStateDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(ItemStateChangeDao_Impl::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * This returns an empty list whatever specs are passed in.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun clearAllTables() {
        // The writable database is fetched before the transaction starts, and every DELETE runs on
        // it.
        val _db = super.openHelper.writableDatabase
        super.beginTransaction()
        try {
            // DELETE removes rows but keeps the tables and the ItemState index. If any statement
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back, so either
            // all six tables are emptied or none are.
            for (table in SCHEMA) _db.execSQL("DELETE FROM `${table.name}`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    override fun feedDao(): FeedDao_Impl = _feedDao.value

    override fun itemDao(): ItemDao_Impl = _itemDao.value

    override fun accountDao(): AccountDao_Impl = _accountDao.value

    override fun folderDao(): FolderDao_Impl = _folderDao.value

    override fun itemStateDao(): ItemStateDao_Impl = _itemStateDao.value

    override fun itemStateChangeDao(): ItemStateChangeDao_Impl = _itemStateChangeDao.value

    private companion object {
        /** The tables that createAllTables makes, as TableInfo.read finds them. */
        val SCHEMA = listOf(
            table("Account", column("id", "INTEGER", true, 1), column("url", "TEXT"), column("name", "TEXT"),
                column("displayed_name", "TEXT"), column("type", "TEXT"), column("last_modified", "INTEGER", true),
                column("current_account", "INTEGER", true), column("token", "TEXT"), column("write_token", "TEXT"),
                column("notifications_enabled", "INTEGER", true)),
            table("Feed", column("id", "INTEGER", true, 1), column("name", "TEXT"), column("description", "TEXT"),
                column("url", "TEXT"), column("image_url", "TEXT"), column("siteUrl", "TEXT"),
                column("last_updated", "TEXT"), column("color", "INTEGER", true), column("icon_url", "TEXT"),
                column("etag", "TEXT"), column("last_modified", "TEXT"), column("folder_id", "INTEGER"),
                column("remote_id", "TEXT"), column("account_id", "INTEGER", true),
                column("notification_enabled", "INTEGER", true), column("open_in", "TEXT", true),
                column("open_in_ask", "INTEGER", true)),
            table("Folder", column("id", "INTEGER", true, 1), column("name", "TEXT"), column("remoteId", "TEXT"),
                column("account_id", "INTEGER", true)),
            table("Item", column("id", "INTEGER", true, 1), column("feed_id", "INTEGER", true),
                column("remote_id", "TEXT"), column("pub_date", "INTEGER", true), column("read", "INTEGER", true),
                column("starred", "INTEGER", true)),
            table("ItemState", column("id", "INTEGER", true, 1), column("read", "INTEGER", true),
                column("starred", "INTEGER", true), column("remote_id", "TEXT"), column("account_id", "INTEGER", true),
                index = TableInfo.Index("index_ItemState_remote_id_account_id", true, listOf("remote_id", "account_id"))),
            table("ItemStateChange", column("id", "INTEGER", true, 1), column("read_change", "INTEGER", true),
                column("star_change", "INTEGER", true), column("account_id", "INTEGER", true)),
        )

        /**
         * Builds one name-to-column entry for a TableInfo map. For example, column("url", "TEXT")
         * gives a nullable column with primary key position 0. column("id", "INTEGER", true, 1)
         * gives a NOT NULL column that is first in the primary key.
         */
        fun column(name: String, type: String, notNull: Boolean = false, primaryKeyPosition: Int = 0) =
            name to TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

        /**
         * The foreign-key set is always empty. The index set holds one entry when index is given
         * and none when it is null, matching the single unique index that createAllTables makes on
         * ItemState.
         */
        fun table(name: String, vararg columns: Pair<String, TableInfo.Column>, index: TableInfo.Index? = null) =
            TableInfo(name, mapOf(*columns), emptySet(), setOfNotNull(index))
    }
}
