/*
 * Checks the alphabetic header helpers on Song lists in the English locale. addHeaders and
 * filterWithHeader take flows of songs, locale and, for filtering, a chosen letter, and they key
 * on the title lambda; each test reads their first emission. findHeaderIndex and
 * getLetterChooserContent then work on the headed list, and the two sort functions are called
 * directly.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI

import android.app.Application
import android.os.Bundle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.sortSongsByTitle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.sortSongsByTrackNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.NOT_LETTER_HEADER
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.addHeaders
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.filterWithHeader
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.findHeaderIndex
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.getLetterChooserContent
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Music search results: songs listed under their letter headers in the user's alphabet, the list
 * narrowed to one letter, the letter chooser, and the sort orders of the lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MusicSearchListTest {

    /**
     * The id is built from the title, so titles must differ; the track number is optional.
     */
    private fun song(title: String, track: String? = null) =
        Song("id-$title", title, "Artist", "Album", track, 180_000L, null, Bundle())

    /**
     * Mixes lower-case, digit-leading and accented titles to reach each grouping case.
     */
    private val songs = listOf(song("beat it"), song("Another one"), song("99 Luftballons"), song("Billie Jean"), song("Été"))

    /**
     * Headers are shown in brackets so headers and titles can be checked in one list of strings.
     */
    private fun List<HeaderListItem<Song<*>>>.labels() = map {
        when (it) {
            is HeaderListItem.Header -> "[${it.label}]"
            is HeaderListItem.Item -> it.wrappedItem.title
        }
    }

    @Test
    fun songsAreGroupedUnderTheirLettersInAlphabeticalOrder() = runBlocking {
        val listed = flowOf<List<Song<*>>>(songs).addHeaders(flowOf(Locale.ENGLISH)) { it.title }.first()

        // Digit-leading titles go under NOT_LETTER_HEADER first, "beat it" goes under B despite
        // its lower case, and "Été" goes under E.
        assertEquals(
            listOf("[$NOT_LETTER_HEADER]", "99 Luftballons", "[A]", "Another one", "[B]", "beat it", "Billie Jean", "[E]", "Été"),
            listed.labels(),
        )
        // Index 4, counting [NOT_LETTER_HEADER], 99 Luftballons, [A] and Another one before [B].
        assertEquals(4, listed.findHeaderIndex("B"))
        assertEquals(-1, listed.findHeaderIndex("Z"))
        // A blank is not a header label, so it gives -1 like a letter that has no songs.
        assertEquals(-1, listed.findHeaderIndex(" "))

        // The letter chooser offers every letter, enabled where songs are.
        val chooser = listed.getLetterChooserContent(Locale.ENGLISH)
        val enabled = chooser.buckets.filter { it.isEnabled }.map { it.label }
        // Only the non-letter bucket and the letters that have songs are enabled.
        assertEquals(listOf(NOT_LETTER_HEADER, "A", "B", "E"), enabled)
        assertEquals(true, chooser.buckets.any { it.label == "Z" && !it.isEnabled })
    }

    @Test
    fun aChosenLetterKeepsOnlyItsSongs() = runBlocking {
        val filtered = flowOf<List<Song<*>>>(songs)
            .filterWithHeader(flowOf(Locale.ENGLISH), flowOf("B")) { it.title }
            .first()
        assertEquals(listOf("[B]", "beat it", "Billie Jean"), filtered.labels())

        val empty = flowOf<List<Song<*>>>(songs)
            .filterWithHeader(flowOf(Locale.ENGLISH), flowOf("Q")) { it.title }
            .first()
        // A letter with no songs still gives its header, with nothing under it.
        assertEquals(listOf("[Q]"), empty.labels())

        val unfiltered = flowOf<List<Song<*>>>(songs)
            .filterWithHeader(flowOf(Locale.ENGLISH), flowOf(null)) { it.title }
            .first()
        // A null letter gives no headers at all and keeps the songs in their original order.
        assertEquals(songs.map { it.title }, unfiltered.labels())
    }

    @Test
    fun albumSongsFollowTheirTrackNumbersAndListsTheirTitles() {
        val album = listOf(song("Third", "3"), song("Intro"), song("First", "1"), song("Second", "2"))
        // The song with no track number comes first, then tracks 1 to 3.
        assertEquals(listOf("Intro", "First", "Second", "Third"), sortSongsByTrackNumber(album).map { it.title })
        // The expected list comes from String.CASE_INSENSITIVE_ORDER, which puts "99 Luftballons"
        // first and "Été" last, since '9' sorts before letters and 'É' after them.
        assertEquals(listOf("Another one", "beat it", "Billie Jean", "Été", "99 Luftballons").sortedWith(String.CASE_INSENSITIVE_ORDER),
            sortSongsByTitle(songs).map { it.title })
    }
}
