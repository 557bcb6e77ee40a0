/*
 * Exposes a DQData flow as an Int flow; each collect call subscribes to source through a new
 * AudioBalanceMappedFlowCollector, so nothing runs until collected.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioBalanceMappedFlow(private val source: Flow<DQData>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(AudioBalanceMappedFlowCollector(collector))
}
