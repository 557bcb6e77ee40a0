/*
 * Wraps the volume flow so that each collect call starts a new upstream collection, with the
 * values filtered through a VolumeDragCollector tied to the routine.
 */
package com.lantera.amimobilemodule.view.routine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolumeDragTrackingFlow(
    private val upstream: Flow<Float>,
    private val routine: ExternalVolumeUIRoutine,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(VolumeDragCollector(collector, routine))
    }
}
