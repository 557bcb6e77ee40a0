/*
 * Holds two display flags for the equalizer: whether it is visible and whether it is buffering.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

data class PlaybackEqualizer(
    val isVisible: Boolean,
    val isBuffering: Boolean
)
