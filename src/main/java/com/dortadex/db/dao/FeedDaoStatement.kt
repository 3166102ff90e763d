/*
 * Supplies the SQL text for a SharedSQLiteStatement, so a DAO can acquire, bind and reuse one
 * compiled update, insert or delete. An instance's operation fixes which statement it prepares for
 * its whole life. The statements change Feed, Folder, Item, ItemStateChange or ItemState rows,
 * scoped by id, remote id, account, feed, folder, starred flag or the last 24 hours. The string
 * chosen here sets the placeholder order that callers must follow when they bind.
 */
package com.dortadex.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

// Shared update/insert statement; operation selects which query it prepares
@Suppress("UNCHECKED_CAST")
class FeedDaoStatement(database: RoomDatabase, private val operation: Int) :
    SharedSQLiteStatement(database) {
    /**
     * The shared statement calls this once to get its SQL. Each operation maps to one fixed query,
     * and any id outside 0 to 28 falls through to the last branch. Callers must bind values in the
     * order the ? placeholders appear.
     */
    override fun createQuery(): String {
        when (operation) {
            // Four placeholders: name, url and folder_id, then the feed id in the WHERE clause.
            0 -> return "Update Feed set name = ?, url = ?, folder_id = ? Where id = ?"
            // Matches on remote_id together with account_id rather than on id, so the same remote
            // id under another account is left untouched.
            1 -> return "Update Feed set name = ?, folder_id = ? Where remote_id = ? And account_id = ?"
            2 -> return "Update Feed set color = ? Where id = ?"
            3 -> return "Update Feed set notification_enabled = ? Where id = ?"
            4 -> return "Update Folder set name = ? Where remoteId = ? And account_id = ?"
            // pub_date is divided by 1000 and rounded before unixepoch reads it, so it is held in
            // milliseconds. A value of 90,000 becomes 90 seconds, and only items falling within
            // the last 24 hours are marked read.
            5 -> return "Update Item set read = 1 Where DateTime(Round(pub_date / 1000), 'unixepoch') Between DateTime(DateTime(\"now\"), \"-24 hour\") And DateTime(\"now\") And feed_id IN (Select id From Feed Where account_id = ?)"
            6 -> return "Update Item set read = 1 Where feed_id IN (Select id From Feed Where id = ? And account_id = ?)"
            7 -> return "Update Item set read = 1 Where feed_id IN (Select Feed.id From Feed Inner Join Folder On Feed.folder_id = Folder.id Where Folder.id = ? And Folder.account_id = ?)"
            // Two placeholders: the new read value first, then the item id.
            8 -> return "Update Item Set read = ? Where id = ?"
            9 -> return "Update Item Set starred = ? Where id = ?"
            // Matches on remote_id alone, with no account filter.
            10 -> return "Update Item set read = ?, starred = ? Where remote_id = ?"
            11 -> return "Update Item set read = 1 Where feed_id IN (Select id From Feed Where account_id = ?)"
            12 -> return "Update Item set read = 1 Where starred = 1 And feed_id IN (Select id From Feed Where account_id = ?)"
            13 -> return "Update ItemStateChange Set read_change = 1 Where id In (Select Item.id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And feed_id = ?)"
            // Insert Or Ignore skips any row that would break a uniqueness constraint on
            // ItemStateChange. Operations 13 and 14 use the same feed filter: one updates change
            // rows that already exist, the other adds rows for the remaining items.
            14 -> return "Insert Or Ignore Into ItemStateChange(id, read_change, star_change, account_id) \n        Select Item.id, 1 as read_change, 0 as star_change, account_id\n        From Item Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And feed_id = ?"
            15 -> return "Update ItemStateChange Set read_change = 1 Where id In (Select Item.id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And folder_id = ?)"
            // Operations 15 and 16 repeat that update-then-insert pair with folder_id in place of
            // feed_id. Pairs 17/18, 19/20 and 24/25 do the same for starred items, the last 24
            // hours and the whole account.
            16 -> return "Insert Or Ignore Into ItemStateChange(id, read_change, star_change, account_id) \n        Select Item.id, 1 as read_change, 0 as star_change, account_id\n        From Item Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And folder_id = ?"
            17 -> return "Update ItemStateChange Set read_change = 1 Where id In (Select Item.id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And starred = 1)"
            18 -> return "Insert Or Ignore Into ItemStateChange(id, read_change, star_change, account_id) \n        Select Item.id, 1 as read_change, 0 as star_change, account_id\n        From Item Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? And starred = 1"
            19 -> return "Update ItemStateChange Set read_change = 1 Where id In (Select Item.id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ?\n        And DateTime(Round(Item.pub_date / 1000), 'unixepoch') \n        Between DateTime(DateTime(\"now\"), \"-24 hour\") And DateTime(\"now\"))"
            20 -> return "Insert Or Ignore Into ItemStateChange(id, read_change, star_change, account_id) \n        Select Item.id, 1 as read_change, 0 as star_change, account_id\n        From Item Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? \n        And DateTime(Round(Item.pub_date / 1000), 'unixepoch') \n        Between DateTime(DateTime(\"now\"), \"-24 hour\") And DateTime(\"now\")"
            // Removes every pending change row for one account, whatever its read or star change
            // values.
            21 -> return "Delete From ItemStateChange Where account_id = ?"
            22 -> return "Update ItemStateChange set read_change = ? Where id = ?"
            23 -> return "Update ItemStateChange set star_change = ? Where id = ?"
            24 -> return "Update ItemStateChange Set read_change = 1 Where id In (Select Item.id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ?)"
            25 -> return "Insert Or Ignore Into ItemStateChange(id, read_change, star_change, account_id) \n        Select Item.id, 1 as read_change, 0 as star_change, account_id\n        From Item Inner Join Feed On Feed.id = Item.feed_id Where account_id = ?"
            // New rows get read = 1 and starred = 0. Insert Or Ignore leaves any ItemState row
            // that already conflicts unchanged, including its starred value.
            26 -> return "Insert Or Ignore Into ItemState(read, starred, remote_id, account_id) Select 1 as read, 0 as starred, \n        Item.remote_id as remote_id, account_id From Item Inner Join Feed On Feed.id = Item.feed_id Where Feed.account_id = ?"
            27 -> return "Update ItemState set read = 1 Where remote_id In (Select Item.remote_id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? and feed_id = ?)"
            // The account id is bound first and the feed id second. Group By Item.remote_id means
            // at most one row is inserted per remote id.
            28 -> return "Insert Or Ignore Into ItemState(read, starred, remote_id, account_id) Select 1 as read, 0 as starred, \n        Item.remote_id As remote_id, account_id From Item Inner Join Feed Where Feed.account_id = ? \n        And feed_id = ? Group By Item.remote_id"
            else -> return "Update ItemState set read = 1 Where remote_id In (Select Item.remote_id From Item \n        Inner Join Feed On Feed.id = Item.feed_id Where account_id = ? and folder_id = ?)"
        }
    }
}
