package com.dortadex.app.util

import android.content.Context
import io.pebbletemplates.pebble.extension.Filter

/**
 * A template filter that can describe itself to the user.
 */
abstract class DocumentedFilter : Filter {

    abstract fun generateDocumentation(context: Context): String
}
