/*
 * Turns each connection Result from the source into a Boolean by collecting it through
 * IsConnectedFlowCollector, once per collection.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class IsConnectedFlow(private val source: Flow<Any>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsConnectedFlowCollector(collector))
    }
}
