/*
 * Lists audio sources and decodes an integer bit mask into the sources it contains.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SmartAudioSource {
    AS_NONE,
    AS_USB,
    AS_IPOD,
    AS_A2D,
    AS_HFP,
    AS_VOICE,
    AS_RINGER,
    AS_COUNT;

    companion object {
        // Sources whose bit (ordinal - 1) is set in the given value
        fun bitmap(value: Int) : List<SmartAudioSource> {
            // Example: value 6 sets bits 1 and 2, which are ordinals 2 and 3, so the result is
            // AS_IPOD and AS_A2D.
            return values().filter {
                val sourceBitMapValue = (1 shl (it.ordinal - 1))
                value and sourceBitMapValue == sourceBitMapValue
            }
        }
    }
}
