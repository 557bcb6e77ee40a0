/*
 * Repeat modes, where next() cycles OFF to ALL to ONCE and back to OFF.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SmartAudioMediaRepeat {
    OFF, ALL, ONCE;

    fun next() = when (this) {
        OFF -> ALL
        ALL -> ONCE
        ONCE -> OFF
    }
}
