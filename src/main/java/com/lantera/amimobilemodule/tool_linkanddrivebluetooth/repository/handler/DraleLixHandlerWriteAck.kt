/*
 * Writes a value for a command to the connected car object and reports the outcome as a Flow that
 * emits one Boolean. When the caller asks for an ack, or settings force one, a successful write
 * then waits for a matching entry on writeRequestACKedFlow. If no car object is connected, the
 * flow throws when collected.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal fun DraleLixHandler.write(
    requiresAck: Boolean,
    value: DQData,
    command: String
): Flow<Boolean> = flow {
    val delayAck = requiresAck || draleLixSettings.getBoolean(DraleLixSettings.FORCE_ACK_SUBSCRIPTION, false)
    val currentCarObject = currentCarObjectStateFlow.value
        ?: throw RuntimeException("DQObject must be connected")

    val writeResult = currentCarObject.write(value, command, delayAck).safe()

    if (!writeResult) Timber.w("DraleLix write request error for $command")
    // A failed write, or a write with no ack wanted, emits the write result at once; only a
    // successful write that needs an ack waits.
    if (!writeResult || !delayAck) {
        emit(writeResult)
    } else {
        // If no matching ack arrives within 10.sec, this is null and false is emitted.
        val carConnectionWriteRequest = withTimeoutOrNull(timeMillis = 10.sec) {
            awaitWriteAck(command)
        }
        emit(carConnectionWriteRequest != null)
    }
}

// Suspends until the acknowledgement for the given command arrives
private suspend fun DraleLixHandler.awaitWriteAck(command: String) =
    writeRequestACKedFlow.filter { request -> request.propertyMap?.keys?.any { it.name == command } == true }.first()
