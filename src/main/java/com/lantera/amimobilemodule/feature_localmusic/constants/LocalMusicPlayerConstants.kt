/*
 * Source tag that marks audio player playlists built from local songs.
 */
package com.lantera.amimobilemodule.feature_localmusic.constants

object LocalMusicPlayerConstants {

    const val AUDIO_PLAYER_SOURCE = "LOCAL_MUSIC"
}
