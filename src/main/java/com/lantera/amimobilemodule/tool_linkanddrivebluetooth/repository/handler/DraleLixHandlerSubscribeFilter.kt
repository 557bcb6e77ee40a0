/*
 * Wraps a Boolean flow so that its values reach each collector through a wrapping collector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DraleLixHandlerSubscribeFilter(private val source: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Every collect starts a new collection of the source, with a fresh wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(DraleLixHandlerSubscribeFilterCollector(collector))
}
