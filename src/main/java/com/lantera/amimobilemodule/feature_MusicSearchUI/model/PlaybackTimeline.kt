/*
 * Pairs the current playback position with total length, both in milliseconds.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

data class PlaybackTimeline(
    val currentTimeMillis: Long,
    val totalTimeMillis: Long
)
