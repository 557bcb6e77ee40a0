package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser

/**
 * Smart Audio Service container implementation for media (folders, artists, and songs).
 *
 * @constructor Create a Smart audio media container for the given target object ID
 */
class SmartAudioMediaContainer(targetObjectID: String) : ASmartAudioContainer<SmartAudioMediaItem>(targetObjectID) {

    override fun parseContentValue(data: UByteArray): SmartAudioMediaItem {
        ByteArrayParser(data).let {
            // Fields are read in order: id, name, then a flag byte. A missing string becomes
            // empty, and any byte other than 1 gives false.
            return SmartAudioMediaItem(it.getNextString() ?: "", it.getNextString() ?: "", it.getNextByte()?.toInt() == 1)
        }
    }

}
