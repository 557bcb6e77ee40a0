package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.FlowCollector

/**
 * AMI Mobile APP
 * An used mapping method to collect the remove event and emit its parsed content bundle.
 *
 */
internal class RemoveBundleMapCollector(
    private val collector: FlowCollector<ASmartAudioContainer.ContentBundle<*>>,
    private val container: ASmartAudioContainer<*>
) : FlowCollector<DQData> {
    override suspend fun emit(value: DQData) {
        // Every event received is parsed. An exception thrown while parsing propagates and ends
        // the whole collection.
        val itemBundle = container.parseContentBundle_REMOVE(value)
        collector.emit(itemBundle)
    }
}
