package com.lantera.amimobilemodule.tool_audioplayer

import android.app.Application
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's next and previous while its service is not running: they move the current track of
 * the playlist the music player has just set, nothing else watching it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AudioPlayerHandlerTest {

    private fun album(vararg titles: String) = Playlist(
        titles.map { Track("id-$it", it, "Artist", "Album", listOf(Url("https://stream.example/$it", Quality.LOW)), null) },
        "LOCAL_MUSIC", "Album", isLiveStream = false, isControlsEnabled = true,
    )

    @Test
    fun nextAndPreviousMoveTheCurrentTrackOfThePlaylistJustSet() {
        val handler = AudioPlayerHandler()
        fun current() = handler.getPlayListOfSource("LOCAL_MUSIC")?.getCurrentTrack()?.title

        handler.setPlaylist(album("One", "Two", "Three"))
        handler.next()
        assertEquals("Two", current())
        handler.next()
        handler.next()
        assertEquals("the last track stays current", "Three", current())
        handler.previous()
        assertEquals("Two", current())

        // another album set in its place: next moves within it
        handler.setPlaylist(album("Intro", "Song"))
        handler.next()
        assertEquals("Song", current())
    }
}
