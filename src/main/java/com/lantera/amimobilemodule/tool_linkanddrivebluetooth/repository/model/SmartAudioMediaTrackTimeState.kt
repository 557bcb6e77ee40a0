/*
 * Pairs the elapsed position with the total length of the current track.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

data class SmartAudioMediaTrackTimeState(
    val currentTime: SmartAudioMediaTrackTime,
    val totalTime: SmartAudioMediaTrackTime
)
