/*
 * Wraps a flow of car connection write requests, so that each collection hands the source's
 * requests to a collector built with this handler and command.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DraleLixHandlerWriteFilter(private val source: Flow<DraleLixHandler.CarConnectionWriteRequest>, private val handler: DraleLixHandler, private val command: String) : Flow<DraleLixHandler.CarConnectionWriteRequest> {
    /**
     * Every collect passes the same handler and command to a new wrapper.
     */
    override suspend fun collect(collector: FlowCollector<DraleLixHandler.CarConnectionWriteRequest>) = source.collect(DraleLixHandlerWriteFilterCollector(collector, handler, command))
}
