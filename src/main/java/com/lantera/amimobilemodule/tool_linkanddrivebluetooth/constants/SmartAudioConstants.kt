/*
 * Integer limits for the smart audio balance, from -6 to 6.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.constants

object SmartAudioConstants {
    const val SMARTAUDIO_BALANCE_MAX = 6
    const val SMARTAUDIO_BALANCE_MIN = -6
}
