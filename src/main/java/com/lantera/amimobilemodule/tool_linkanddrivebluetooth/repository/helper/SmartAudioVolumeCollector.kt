/*
 * Mirrors each radio volume from a flow onto the phone's music stream: the value becomes a share
 * of the radio's 40-step range, is scaled to the phone's maximum, set through the helper and
 * logged.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.helper

import com.lantera.amimobilemodule.basics_common.commons.extensions.divideToPercent
import com.lantera.amimobilemodule.basics_common.commons.extensions.percentageOf

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SmartAudioVolumeCollector(private val helper: SmartAudioVolumeHelper) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // radio volume ranges up to 40
        val po = value.divideToPercent(40)
        val sv = po.percentageOf(helper.smartphoneMaxVolume)
        helper.setSmartphoneVolume(sv)

        // Reads the volume back after setting it, so the log shows what the stream actually holds.
        Timber.d("""SmartAudioVolumeHelper 
                        |:: current percentage: $po 
                        |- radio volume: $value 
                        |- smartphone volume: ${helper.getSmartphoneVolume()}""".trimMargin())
    }
}
