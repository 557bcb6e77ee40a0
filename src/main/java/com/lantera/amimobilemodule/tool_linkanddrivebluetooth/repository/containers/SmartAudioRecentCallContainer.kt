/*
 * Turns each raw recent-call record into a SmartAudioRecentCall by reading fields in a fixed order
 * from a ByteArrayParser. The container's page size is overridden to 40.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser

private const val RECENT_CALLS_ID = "calls"

/**
 * Smart Audio recent call container.
 *
 * @constructor Create empty Smart audio recent call container
 */
class SmartAudioRecentCallContainer : ASmartAudioContainer<SmartAudioRecentCall>(RECENT_CALLS_ID) {

    override val pageSize: Int
        get() = 40

    override fun parseContentValue(data: UByteArray): SmartAudioRecentCall {

        ByteArrayParser(data).let {
            // Field order is object ID, call-type byte, then name, surname and number strings, a
            // number-type byte read as a char, and finally the date. Only a missing object ID
            // falls back to an empty string; any other missing field throws at its !!.
            return SmartAudioRecentCall.from(
                objectID = it.getNextString() ?: "",
                callType = it.getNextByte()!!,
                name = it.getNextString()!!,
                surname = it.getNextString()!!,
                number = it.getNextString()!!,
                numberType = it.getNextByte()!!.toByte().toChar(),
                date = it.getNextString()!!
            )
        }

    }

}
