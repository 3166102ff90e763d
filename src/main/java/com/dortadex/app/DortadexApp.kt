/*
 * Holds two app-wide objects, each created on first access through a synchronized lazy: the Room
 * database in the file dortadex.db, and a Pebble engine whose only extension adds
 * RemoveAuthorFilter as the filter remove_author.
 */
package com.dortadex.app

import android.app.Application
import androidx.room.Room
import com.dortadex.app.util.RemoveAuthorFilter
import com.dortadex.db.Database
import io.pebbletemplates.pebble.PebbleEngine
import io.pebbletemplates.pebble.extension.AbstractExtension
import io.pebbletemplates.pebble.extension.Filter

class DortadexApp : Application() {

    val database: Database by lazy {
        Room.databaseBuilder(this, Database::class.java, "dortadex.db").build()
    }

    val pebbleEngine: PebbleEngine by lazy {
        PebbleEngine.Builder()
            .extension(object : AbstractExtension() {
                override fun getFilters(): Map<String, Filter> = mapOf("remove_author" to RemoveAuthorFilter())
            })
            .build()
    }
}
