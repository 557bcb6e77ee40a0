package com.lantera.amimobilemodule.feature_MusicSearchUI.model

/** Repeat setting shown by the music search player: none, the current song, or the whole list. */
enum class PlaybackRepeat {
    OFF,
    ONCE,
    ALL,
}
