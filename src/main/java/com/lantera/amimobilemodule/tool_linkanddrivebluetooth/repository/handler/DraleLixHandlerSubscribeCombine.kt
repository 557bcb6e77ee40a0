package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQObject

/**
 * Pairs a Boolean with a possibly null DQObject, unchanged.
 */
private object DraleLixHandlerSubscribeCombine : suspend (Boolean, DQObject?) -> Pair<Boolean, DQObject?> {
    override suspend fun invoke(p1: Boolean, p2: DQObject?) : Pair<Boolean, DQObject?> {
        val result = Pair(p1, p2)
        return result
    }
}
