/*
 * Holds what a station is airing now: an optional show and an optional song, each with nullable
 * fields.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.model

data class OnAirInfo(
    val show: Show?,
    val song: Song?
) {
    data class Song(
        val artist: String?,
        val name: String?
    )

    data class Show(
        val name: String?
    )
}
