/*
 * Forwards a volume value downstream only after more than 3.getSec() has passed since the drag
 * stop recorded on the routine.
 */
package com.lantera.amimobilemodule.view.routine

import com.lantera.amimobilemodule.basics_common.commons.extensions.getSec
import kotlinx.coroutines.flow.FlowCollector

class VolumeDragCollector<T>(
    private val downstream: FlowCollector<T>,
    private val routine: ExternalVolumeUIRoutine
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val volumePercentage = value as Float
        // 检查是否在拖动音量条之后
        val lastTime = routine.lastTimeDragging.get()
        // 0 is the timestamp's initial value before any stop is recorded, and it blocks
        // forwarding.
        if (lastTime != 0L && System.currentTimeMillis() - lastTime > 3.getSec()) {
            downstream.emit(value)
        }
    }
}
