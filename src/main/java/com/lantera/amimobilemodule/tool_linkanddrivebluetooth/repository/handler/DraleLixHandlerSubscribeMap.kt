/*
 * Exposes a flow of connection/object pairs as a flow of only the object, delegating each element
 * to the map collector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DraleLixHandlerSubscribeMap(private val source: Flow<Pair<Boolean, DQObject?>>) : Flow<DQObject?> {
    /**
     * Each collect starts a new collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<DQObject?>) = source.collect(DraleLixHandlerSubscribeMapCollector(collector))
}
