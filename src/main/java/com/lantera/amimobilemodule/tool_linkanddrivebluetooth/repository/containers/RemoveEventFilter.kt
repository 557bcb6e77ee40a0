package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * AMI Mobile APP
 * An used flow that passes on only the remove events of this container.
 *
 */
internal class RemoveEventFilter(
    private val upstream: Flow<DQData>,
    private val container: ASmartAudioContainer<*>
) : Flow<DQData> {

    /**
     * Each collect starts a new collection of upstream and wraps the downstream collector in the
     * container-id check.
     */
    override suspend fun collect(collector: FlowCollector<DQData>) {
        upstream.collect(RemoveEventFilterCollector(collector, container))
    }
}
