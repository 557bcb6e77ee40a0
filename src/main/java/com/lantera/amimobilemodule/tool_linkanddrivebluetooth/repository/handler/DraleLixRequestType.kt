package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQData
import com.dralelix.sdk.core.DQObject

/**
 * How a request is handed to the DraleLix object: Sync sends it on the calling thread and the
 * result tells whether the object accepted it.
 */
internal enum class DraleLixRequestType {
    Sync,
}

/**
 * Writes [value] to the property [command]; a refused request is a failure.
 */
internal fun DQObject.write(
    command: String,
    value: DQData,
    requiresAck: Boolean,
    requestType: DraleLixRequestType,
): Result<Unit> = when (requestType) {
    DraleLixRequestType.Sync -> runCatching {
        if (write(value, command, requiresAck) != true) throw RuntimeException("Write of $command refused by $objectId")
    }
}

/**
 * Asks for the value of the property [command]; a refused request is a failure.
 */
internal fun DQObject.read(
    command: String,
    requiresAck: Boolean,
    requestType: DraleLixRequestType,
): Result<Unit> = when (requestType) {
    DraleLixRequestType.Sync -> runCatching {
        if (read(command, requiresAck) != true) throw RuntimeException("Read of $command refused by $objectId")
    }
}
