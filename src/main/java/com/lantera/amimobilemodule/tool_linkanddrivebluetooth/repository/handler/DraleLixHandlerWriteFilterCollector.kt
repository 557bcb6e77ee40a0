/*
 * Passes on only write-request results whose property map contains the given command, logging any
 * attached error first.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DraleLixHandlerWriteFilterCollector<T>(private val collector: FlowCollector<DraleLixHandler.CarConnectionWriteRequest>, private val handler: DraleLixHandler, private val command: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val writeRequest = value as DraleLixHandler.CarConnectionWriteRequest
        writeRequest.error?.let {
            // The error is only logged; the request still goes through the property check below.
            Timber.d("DraleLix [write] ERROR :: ${with(handler) { it.stringify() }}")
        }
        // The match is by property name; a null map or a missing entry drops the request without
        // an emit.
        val entryInCarConnectionWriteRequest = writeRequest.propertyMap?.entries?.find { it.key.getName() ==
        command }
        if (entryInCarConnectionWriteRequest != null) {
            collector.emit(writeRequest)
        }
    }
}
