/*
 * Fixed set of three playback states: play, pause and stop.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

sealed class PlayerState {
    object Play: PlayerState()
    object Pause: PlayerState()
    object Stop: PlayerState()
}
