package com.lantera.amimobilemodule.tool_widgetcomponents.repository

import android.content.Context
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AVolumeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Volume of a use case with no controllable external speaker: only the phone's music volume is
 * handled, the external speaker volume is unknown (null) and cannot be set.
 */
class NoExternalVolumeRepository(context: Context) : AVolumeRepository(context) {

    override val externalSpeakerVolumePercentageFlow: Flow<Float?> = flowOf(null)

    override suspend fun setExternalSpeakerVolumePercentage(percentage: Float) {
        throw UnsupportedOperationException("No external speaker volume to set")
    }
}
