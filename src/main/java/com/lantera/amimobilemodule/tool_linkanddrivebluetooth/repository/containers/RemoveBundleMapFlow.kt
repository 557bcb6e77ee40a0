package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * AMI Mobile APP
 * An used mapping flow that turns each remove event into its parsed content bundle.
 *
 */
internal class RemoveBundleMapFlow(
    private val upstream: Flow<DQData>,
    private val container: ASmartAudioContainer<*>
) : Flow<ASmartAudioContainer.ContentBundle<*>> {

    /**
     * Every upstream event becomes exactly one bundle. No container check happens here, so
     * upstream must already be filtered.
     */
    override suspend fun collect(collector: FlowCollector<ASmartAudioContainer.ContentBundle<*>>) {
        upstream.collect(RemoveBundleMapCollector(collector, container))
    }
}
