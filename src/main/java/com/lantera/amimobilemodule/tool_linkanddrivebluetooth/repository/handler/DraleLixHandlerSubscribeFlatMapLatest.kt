package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQData
import com.dralelix.sdk.core.DQObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

/**
 * Await for a [command] be informed.
 *
 * @param command Key to listen to
 * @param readIfEmpty If the key doesn't have a value, reads it.
 */
internal suspend fun DraleLixHandler.subscribeFlatMapLatest(command: String, readIfEmpty: Boolean, collector: FlowCollector<DQData>, dralelixObject: DQObject) {
    val isSubscriptionRequestSent = dralelixObject.subscribe(command, draleLixSettings.getBoolean("force_ack_subscription", false))

    // A failed subscription request is only logged, and the property flow is still emitted.
    if (!isSubscriptionRequestSent) {
        Timber.w("DraleLix subscription request error for $command")
    }

    val propertyFlow = getPropertyFlow(command)

    // The read happens only when the replay cache is empty, so a known value is not read again.
    if (propertyFlow.replayCache.isEmpty() && readIfEmpty) {
        read(command)
    }

    collector.emitAll(propertyFlow)
}
