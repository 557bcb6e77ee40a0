/*
 * Converts local Song models into the audio player's Track and Playlist types, and tags each
 * playlist with the local music source.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import com.lantera.amimobilemodule.feature_localmusic.constants.LocalMusicPlayerConstants
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url

/**
 * Each track gets a single Url with HIGH quality built from the song Uri, and the numeric id
 * becomes a string.
 */
fun Song.toTrack(): Track {
    return Track(
        id = id.toString(),
        title = title,
        artist = artist,
        album = album,
        urls = listOf(
            Url(
                url = uri.toString(),
                quality = Quality.HIGH,
            )
        ),
        icon = coverUri.toString(),
    )
}

/**
 * Marks only the song at currentIndex as current. For example, currentIndex 2 over four songs
 * flags the third one. An index outside the list flags none.
 */
fun List<Song>.toPlaylist(currentIndex: Int = 0): Playlist {
    return Playlist(
        tracks = mapIndexed { index, song ->
            song.toTrack().copy(
                isCurrent = index == currentIndex
            )
        },
        source = LocalMusicPlayerConstants.AUDIO_PLAYER_SOURCE,
        tag = "",
        isLiveStream = false,
        isControlsEnabled = true,
        isShuffleEnabled = false,
        repeatMode = RepeatMode.REPEAT_ALL,
    )
}
