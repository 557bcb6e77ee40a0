package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import kotlinx.coroutines.flow.FlowCollector

// A failed connection result counts as null and falls back to the default of safe().
internal class IsConnectedFlowCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {
    /**
     * Every upstream value must be a Result, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as Result<Boolean?>).getOrNull().safe())
    }
}
