/*
 * Wraps a request flow in a cold flow that collects the source through CommandFilterCollector on
 * each collection, so only matching READ requests reach the caller.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommandRequestFilter(
    private val source: Flow<DraleLixHandler.CarConnectionCommandRequest>,
    private val command: String,
) : Flow<DraleLixHandler.CarConnectionCommandRequest> {
    override suspend fun collect(collector: FlowCollector<DraleLixHandler.CarConnectionCommandRequest>) {
        source.collect(CommandFilterCollector(collector, command))
    }
}
