/*
 * Turns a DQData flow into SpeedVolumeAdjustment values and builds a fresh collector for each
 * collect; a null from the source makes that collection throw.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpeedVolumeAdjustmentFlow(private val source: Flow<DQData?>) :
    Flow<SpeedVolumeAdjustment> {
    override suspend fun collect(collector: FlowCollector<SpeedVolumeAdjustment>) =
        source.collect(SpeedVolumeAdjustmentCollector(collector))
}
