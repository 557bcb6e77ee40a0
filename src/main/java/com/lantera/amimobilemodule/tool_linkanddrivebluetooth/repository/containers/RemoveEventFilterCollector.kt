package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.FlowCollector

/**
 * AMI Mobile APP
 * An used method to collect the remove event and check if the correct container id is given and then emit this event.
 *
 */
internal class RemoveEventFilterCollector(
    private val collector: FlowCollector<DQData>,
    private val container: ASmartAudioContainer<*>
) : FlowCollector<DQData> {
    override suspend fun emit(value: DQData) {
        // Events whose container id differs are dropped silently. Matching events are forwarded
        // unchanged, and this suspends until the downstream collector returns.
        if (value.getContainerId() == container.id) {
            collector.emit(value)
        }
    }
}
