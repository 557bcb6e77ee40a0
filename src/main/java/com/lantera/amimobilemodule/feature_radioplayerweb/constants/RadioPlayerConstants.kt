/*
 * Names the source that radio playback reports to the audio player.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.constants

object RadioPlayerConstants {
    const val AUDIO_PLAYER_SOURCE = "RADIO_PLAYER"
}
