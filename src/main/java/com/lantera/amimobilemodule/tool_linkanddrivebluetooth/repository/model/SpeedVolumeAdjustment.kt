/*
 * Maps an integer 0, 1 or 2 to one of three enum levels.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SpeedVolumeAdjustment(val value: Int) {
    OFF(0),
    ON_1(1),
    ON_2(2);

    companion object {
        /**
         * Unknown values fall back to OFF instead of throwing.
         */
        fun from(value: Int) = when(value) {
            0 -> OFF
            1 -> ON_1
            2 -> ON_2
            else -> OFF
        }
    }
}
