/*
 * Converts each DQData from the source into one Int and forwards it to the downstream collector in
 * arrival order, suspending until downstream has handled it.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser
import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBassMappedFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<DQData> {
    /**
     * Only the first short parsed from rawValue is used; when getNextShort returns null, orZero
     * still yields an Int, so no upstream value is dropped.
     */
    override suspend fun emit(value: DQData) = downstream.emit(
        ByteArrayParser(value.rawValue.toUByteArray()).getNextShort()?.toInt().orZero()
    )
}
