/*
 * Covers the system volume as a fraction, an external speaker volume flow that may be null, and
 * slider drag state.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import kotlinx.coroutines.flow.Flow

interface IVolumeRepository {
    var systemVolumePercentage: Float

    fun setIsDragging(isDragging: Boolean)

    val isExternalSpeakerConnected: Boolean
    val externalSpeakerVolumePercentageFlow: Flow<Float?>
    val isDraggingFlow: Flow<Boolean>

    suspend fun setExternalSpeakerVolumePercentage(percentage: Float)
}
