/*
 * Forwards a DQData value downstream only when its container id equals the wrapped container's id,
 * and silently drops every other value, as FilterAddFlow's per-collection filter.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.FlowCollector

internal class FilterAddCollector<T : DataModel>(private val collector: FlowCollector<DQData> , private val container: ASmartAudioContainer<T>) : FlowCollector<DQData> {
    override suspend fun emit(value: DQData) {
        if(value.getContainerId() == container.id) collector.emit(value)
    }
}
