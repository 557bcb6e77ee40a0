/*
 * Relays a Boolean stream onward but drops every false value, so only successful subscription
 * requests reach the wrapped collector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.flow.FlowCollector

class DraleLixHandlerSubscribeFilterCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Boolean throws ClassCastException here.
        val subscriptionRequestSent = value as Boolean
        if (subscriptionRequestSent) {
            collector.emit(value)
        }
    }
}
