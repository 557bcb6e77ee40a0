package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.first

/**
 * Subscribes to [propertyKey] and waits for its next value: callers bound the wait with a timeout
 * (an acknowledgement that never comes is a null result there).
 */
internal suspend fun readWithinTimeout(dralelix: DraleLixHandler, propertyKey: String): DQData =
    dralelix.subscribe(propertyKey, readIfEmpty = false).first()
