/*
 * Wraps a DQData flow so every collect runs the upstream again through a fresh
 * FilterReadyCollector, letting only this container's events reach the collector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterReadyFlow<T : DataModel>(private val flow: Flow<DQData>, private val container: ASmartAudioContainer<T>) : Flow<DQData> {
    override suspend fun collect(collector: FlowCollector<DQData>) {
        flow.collect(FilterReadyCollector(collector, container))
    }
}
