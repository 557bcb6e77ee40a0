package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

/**
 * The values here are compile-time constants, so use sites hold copies of them. Changing one
 * requires rebuilding its users.
 */
object Constants {
    /**
     * This ends with the same digits as SMART_AUDIO_SERIAL. The two are separate literals, so
     * changing one does not update the other.
     */
    const val DRALELIX_SDK_DEVICE_NAME: String = "DQObject-0100000000000006"
    /**
     * This is a prefix, not a full name, so it is meant to be matched against the start of a
     * device name.
     */
    const val SMART_AUDIO_DEVICE_NAME_PREFIX: String = "Uconnect_"
    /**
     * This must stay identical to the digits after the dash in DRALELIX_SDK_DEVICE_NAME.
     */
    const val SMART_AUDIO_SERIAL: String = "0100000000000006"
}
