/*
 * Starts the handler's property subscriptions within the given scope, through the handler's
 * CoroutineScope extension.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import kotlinx.coroutines.CoroutineScope

private class OnConnectionEstablished(private val handler: DraleLixHandler) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(handler) { scope.subscribeToProperties() }
    }
}
