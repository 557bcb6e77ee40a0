/*
 * Pairs a connection flag with an optional DQObject unchanged, shaped as a suspend two-argument
 * transform such as combine takes.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQObject

private object DraleLixHandlerSubscribeCombine : suspend (Boolean, DQObject?) -> Pair<Boolean, DQObject?> {
    override suspend fun invoke(isConnected: Boolean, dqObject: DQObject?) : Pair<Boolean, DQObject?> {
        return Pair(isConnected, dqObject)
    }
}
