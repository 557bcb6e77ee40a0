/*
 * Track position as hours, minutes and seconds, which converts to and from a total count of
 * seconds.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

data class SmartAudioMediaTrackTime(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {
    fun asSeconds(): Int {
        return seconds + minutes * 60 + hours * 3600
    }

    companion object {
        val ZERO = SmartAudioMediaTrackTime(0, 0, 0)

        /**
         * Integer division splits the total: for example, 3725 gives 1 hour, 2 minutes and 5
         * seconds, and asSeconds turns that back into 3725.
         */
        fun fromSeconds(seconds: Int) =
            SmartAudioMediaTrackTime(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
