/*
 * Matches Bluetooth device names against a fixed prefix and exposes the allowed equalizer range.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils

import android.annotation.SuppressLint
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe

@SuppressLint("DefaultLocale")
object SmartAudioUtils {

    private val EQUALIZER_RANGE = -6..6

    /**
     * Ignores case and leading whitespace or control characters; a null name reaches safe() as
     * null.
     */
    fun checkBTDeviceName(name: String?): Boolean {
        return name?.lowercase()?.let { nameLowerCase ->
            nameLowerCase
                .trim { it <= ' ' }
                .startsWith("Uconnect_".lowercase())
        }.safe()
    }

    fun getEqualizerRange(): IntRange = EQUALIZER_RANGE
}
