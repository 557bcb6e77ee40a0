/*
 * Exposes a source flow as integer volume readings; each element must be DQData, or collection
 * throws.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolumeFlow(private val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(VolumeCollector(collector))
}
