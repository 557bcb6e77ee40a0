package com.lantera.amimobilemodule.feature_MusicSearchUI.model

/** Shuffle setting shown by the music search player. */
enum class PlaybackShuffle {
    ON,
    OFF,
}
