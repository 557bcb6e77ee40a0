package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.lantera.amimobilemodule.basics_common.commons.extensions.getSec
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Read an amount of data and wait for an async acknowledgement response.
 *
 * @param requiresAck Whether a ack is supposed to be received after read.
 * @param command Key in which the request was received.
 */
internal suspend fun DraleLixHandler.readAckFlow(requiresAck: Boolean, command: String, collector: FlowCollector<Boolean>) {
    // A settings flag can force the ack wait even when the caller did not ask for it.
    val transformedAck = requiresAck || draleLixSettings.getBoolean("force_ack_subscription", false)

    val isReadRequestSent = currentCarObjectStateFlow.value
        ?.read(command, transformedAck)
        ?.safe(false)
        ?: throw RuntimeException("DQObject must be connected")

    if (!isReadRequestSent) {
        Timber.w("DraleLix write request error for $command")
    }

    // If the send failed or no ack is needed, report the send result at once without waiting.
    if (!isReadRequestSent || !transformedAck) {
        collector.emit(isReadRequestSent)
        return
    }

    // The ack key swaps "_req" for "_ack", e.g. "door_req" becomes "door_ack"; a timeout yields
    // null, emitted as false.
    val ackResult = withTimeoutOrNull(10.getSec()) {
        val ackPropertyKey = command.replace("_req", "_ack")
        // Subscribe and wait
        readWithinTimeout(dralelix = this@readAckFlow, propertyKey = ackPropertyKey)
    }

    collector.emit(ackResult != null)
}
