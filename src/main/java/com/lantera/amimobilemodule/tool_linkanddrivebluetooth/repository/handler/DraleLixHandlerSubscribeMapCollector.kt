/*
 * Sends only the DQObject half of each pair downstream, discarding the Boolean, so null objects
 * are still emitted.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQObject
import kotlinx.coroutines.flow.FlowCollector

class DraleLixHandlerSubscribeMapCollector(private val collector: FlowCollector<DQObject?>) : FlowCollector<Pair<Boolean, DQObject?>> {
    override suspend fun emit(value: Pair<Boolean, DQObject?>) {
        collector.emit(value.second)
    }
}
