package com.lantera.amimobilemodule.feature_MusicSearchUI.model

/** Playback state shown by the music search player. */
enum class PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED,
}
