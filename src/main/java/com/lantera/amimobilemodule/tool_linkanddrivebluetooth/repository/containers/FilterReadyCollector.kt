/*
 * Passes a DQData value on only when its container id matches the wrapped container's id; all
 * other values are discarded, forming the filter stage FilterReadyFlow installs.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.FlowCollector

internal class FilterReadyCollector<T : DataModel>(private val collector: FlowCollector<DQData> , private val container: ASmartAudioContainer<T>) : FlowCollector<DQData> {
    override suspend fun emit(value: DQData) {
        if(value.getContainerId() == container.id) collector.emit(value)
    }
}
