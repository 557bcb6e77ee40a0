/*
 * Reads a container ID as the first unsigned short of a DQData's raw bytes, or null when the
 * parser returns none.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser

fun DQData.getContainerId(): Int? =
    ByteArrayParser(this.rawValue.toUByteArray()).getNextUShort()?.toInt()
