package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser

private const val TRUSTED_DEVICES_ID = "devices"

/**
 * Smart Audio Service container implementation for the current trusted device content.
 *
 * @constructor Create empty Smart audio trusted devices container
 */
class SmartAudioTrustedDevicesContainer :
    ASmartAudioContainer<SmartAudioTrustedDeviceItem>(TRUSTED_DEVICES_ID) {

    override fun parseContentValue(data: UByteArray): SmartAudioTrustedDeviceItem {
        ByteArrayParser(data).let {
            // Read order is id, a 6-byte device address, name, favorite byte, then connected byte.
            // The address may be null, and each flag is true only when its byte is 1.
            return SmartAudioTrustedDeviceItem(
                it.getNextString() ?: "",
                it.getNextUByteArray(6),
                it.getNextString() ?: "",
                it.getNextByte()?.toInt() == 1,
                it.getNextByte()?.toInt() == 1
            )
        }
    }

}
