/*
 * Decodes each DQData into a SpeedVolumeAdjustment, using the first unsigned short of its raw
 * bytes.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser
import kotlinx.coroutines.flow.FlowCollector

class SpeedVolumeAdjustmentCollector<T>(private val collector: FlowCollector<SpeedVolumeAdjustment>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be non-null DQData; otherwise the cast throws.
        with(ByteArrayParser((value as DQData).rawValue.toUByteArray())) {
            // When getNextUShort returns null, orZero turns it into 0, so from(0) is still
            // emitted.
            SpeedVolumeAdjustment.from(getNextUShort()?.toInt().orZero()).also { collector.emit(it) }
        }
    }
}
