/*
 * A Pebble template filter that strips the template's "author" variable, along with an adjoining
 * punctuation separator, from the filtered value, and supplies its help text from a string
 * resource.
 */
package com.dortadex.app.util

import android.content.Context

import com.dortadex.app.R

import io.pebbletemplates.pebble.template.EvaluationContext
import io.pebbletemplates.pebble.template.PebbleTemplate

import java.util.regex.Pattern

class RemoveAuthorFilter : DocumentedFilter() {

    override fun generateDocumentation(context: Context): String = context.getString(R.string.remove_author_documentation)

    override fun apply(input: Any?, args: MutableMap<String, Any>?, self: PebbleTemplate?, context: EvaluationContext?, lineNumber: Int): Any? {
        var result = input

        val authorName = context?.getVariable("author")?.toString()

        // A null input or a missing author variable returns the input unchanged; a blank author
        // does the same.
        if (result != null && authorName != null) {
            if (!authorName.isBlank()) {
                val strInput = input.toString()
                // Removes the author name together with a separator (non-letter, non-digit) placed before or after it
                val quotedAuthorName = Pattern.quote(authorName)
                // Each separator is one non-space character that is neither a letter nor a digit,
                // with optional spaces around it. For example, "Song - Artist" with author
                // "Artist" loses " - Artist" and becomes "Song". A bare "Artist" with no separator
                // stays.
                val authorWithSeparator = "((\\s*[\\S&&[^\\p{L}]&&[^\\d]]\\s*)($quotedAuthorName))|((${quotedAuthorName})(\\s*[\\S&&[^\\p{L}]&&[^\\d]]\\s*))"
                val pattern = Pattern.compile(authorWithSeparator, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                val matcher = pattern.matcher(strInput)
                // Any non-null input becomes a String here, whatever its original type.
                result = matcher.replaceAll("")
            }
        }

        return result
    }

    override fun getArgumentNames(): MutableList<String>? = null
}
