package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

/**
 * Playback state the car's media source reports, indexed by its wire value: 0 no media session,
 * 1 stopped, 2 playing, 3 paused.
 */
enum class SmartAudioMediaPlaybackState {
    NONE, STOPPED, PLAYING, PAUSED
}
