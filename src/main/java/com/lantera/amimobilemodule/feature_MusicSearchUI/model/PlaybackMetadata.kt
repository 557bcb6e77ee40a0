/*
 * Holds a playing item's display details; only title is required.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

data class PlaybackMetadata(
    val title: String,
    val artist: String?,
    val album: String?,
    val coverUrl: String?
)
