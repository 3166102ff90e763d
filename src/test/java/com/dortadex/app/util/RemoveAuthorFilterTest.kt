/*
 * Checks under Robolectric that the app's Pebble engine has a remove_author filter. The filter is
 * expected to strip the author's name and its separator from a title, and to leave the title as it
 * is when the author is blank or absent. Its generated documentation must equal a string resource.
 */
package com.dortadex.app.util

import com.dortadex.app.DortadexApp
import com.dortadex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class RemoveAuthorFilterTest {

    private val app by lazy { RuntimeEnvironment.getApplication() as DortadexApp }

    /**
     * The template applies the filter to title. When author is null the key is left out of the
     * context, so the filter sees a missing variable rather than a null value.
     */
    private fun render(title: String, author: String?): String = StringWriter().also {
        app.pebbleEngine.getLiteralTemplate("{{ title | remove_author }}").evaluate(it,
            if (author == null) mapOf("title" to title) else mapOf("title" to title, "author" to author))
    }.toString()

    @Test
    fun authorAndItsSeparatorAreRemoved() {
        assertEquals("News", render("News - John", "John"))
        // The name is expected to match regardless of case ("john" against "John"), and a
        // separator in front of the rest of the title is removed too.
        assertEquals("News", render("john | News", "John"))
        // The name is matched as plain text, not as a pattern.
        assertEquals("News", render("News - C++ (Tech)", "C++ (Tech)"))
    }

    @Test
    fun missingOrBlankAuthorLeavesTheTitle() {
        // An author made only of whitespace counts as no author, so the title comes back
        // unchanged.
        assertEquals("News - John", render("News - John", " "))
        assertEquals("News - John", render("News - John", null))
    }

    @Test
    fun documentationIsTheStringResource() {
        val documentation = RemoveAuthorFilter().generateDocumentation(app)
        assertEquals(app.getString(R.string.remove_author_documentation), documentation)
        // The resource text is expected to include the filter's example usage.
        assertEquals(true, documentation.contains("{{ title | remove_author }}"))
    }
}
