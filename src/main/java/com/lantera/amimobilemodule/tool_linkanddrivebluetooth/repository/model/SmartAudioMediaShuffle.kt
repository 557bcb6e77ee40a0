/*
 * Shuffle state, where toggle() flips between OFF and ON.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SmartAudioMediaShuffle {
    OFF, ON;

    fun toggle() = when (this) {
        OFF -> ON
        ON -> OFF
    }
}
