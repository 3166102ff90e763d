package com.dortadex.db.dao

import com.dortadex.db.entities.Feed
import java.util.concurrent.Callable

// classId 0 deletes the feed, any other value inserts it and returns its new row id
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FeedDaoCallable(private val dao: FeedDao_Impl, private val entity: Feed, private val classId: Int) :
    Callable<Any?> {
    /**
     * Both branches write inside a transaction. If the adapter throws before
     * setTransactionSuccessful, internalEndTransaction in the finally ends it without committing.
     */
    override fun call(): Any? {
        when (classId) {
            0 -> {
                dao.__db.beginTransaction()
                try {
                    dao.__deletionAdapterOfFeed.handle(entity)
                    dao.__db.setTransactionSuccessful()
                } finally {
                    dao.__db.internalEndTransaction()
                }
                return Unit
            }
            else -> {
                dao.__db.beginTransaction()
                try {
                    val _result = dao.__insertionAdapterOfFeed.insertAndReturnId(entity)
                    dao.__db.setTransactionSuccessful()
                    // The finally still runs after this return, so the transaction is closed once
                    // the new row id has been captured.
                    return _result
                } finally {
                    dao.__db.internalEndTransaction()
                }
            }
        }
    }
}
