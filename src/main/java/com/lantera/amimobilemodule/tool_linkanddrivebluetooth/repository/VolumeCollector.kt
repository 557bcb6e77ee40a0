/*
 * Emits each DQData's doubleValue as an Int truncated toward zero, so 7.9 becomes 7 and -0.5
 * becomes 0.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.FlowCollector

class VolumeCollector<T>(private val collector: FlowCollector<Int>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as DQData).doubleValue.toInt())
    }
}
