/*
 * Declares the Room database with six DAO accessors, one each for feeds, items, accounts, folders,
 * item states and item state changes; DortadexApp creates a single instance lazily.
 */
package com.dortadex.db

import androidx.room.RoomDatabase
import com.dortadex.db.dao.AccountDao
import com.dortadex.db.dao.FeedDao
import com.dortadex.db.dao.FolderDao
import com.dortadex.db.dao.ItemDao
import com.dortadex.db.dao.ItemStateChangeDao
import com.dortadex.db.dao.ItemStateDao

/**
 * The app's Room database; Room.databaseBuilder loads its implementation, Database_Impl.
 */
abstract class Database : RoomDatabase() {

    abstract fun feedDao(): FeedDao

    abstract fun itemDao(): ItemDao

    abstract fun accountDao(): AccountDao

    abstract fun folderDao(): FolderDao

    abstract fun itemStateDao(): ItemStateDao

    abstract fun itemStateChangeDao(): ItemStateChangeDao
}
