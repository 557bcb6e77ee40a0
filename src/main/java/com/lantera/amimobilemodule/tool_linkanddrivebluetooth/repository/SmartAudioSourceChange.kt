/*
 * Holds a SmartAudioSource together with a requestedByUser flag as one immutable value, with
 * data-class equality and copy.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioSource

data class SmartAudioSourceChange(
    val currentSource: SmartAudioSource,
    val requestedByUser: Boolean
)
