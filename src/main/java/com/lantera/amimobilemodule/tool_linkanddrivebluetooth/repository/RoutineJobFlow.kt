/*
 * Cold flow that subscribes to the source anew on every collect and yields one launched connect
 * Job per source element, through a fresh RoutineJobCollector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoutineJobFlow(
    private val source: Flow<Any?>,
    private val scope: CoroutineScope,
    private val repository: SmartAudioRepository
) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) =
        source.collect(RoutineJobCollector(collector, scope, repository))
}
