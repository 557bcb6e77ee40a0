package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/**
 * State of the media pipeline, apart from play/pause: Buffering until the player can play,
 * Ready once it can.
 */
sealed class PlaybackState {
    object Buffering : PlaybackState()
    object Ready : PlaybackState()
}
