/*
 * Maps a triple of flags to a stream of connect jobs, which are emitted only while the first two
 * flags are true and the third is false.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class RoutineFlatMapTransform(
    private val scope: CoroutineScope,
    private val repository: SmartAudioRepository
) {
    suspend operator fun invoke(
        collector: FlowCollector<Job>,
        triple: Triple<Boolean, Boolean, Boolean>
    ) = triple.run {
        when {
            // With (true, true, false) the ticker starts; any other mix, such as (true, true,
            // true), gets emptyFlow, so emitAll returns at once.
            first && second && !third -> tickerFlow(8.sec)
                .let { RoutineJobFlow(it, scope, repository) }
            else -> emptyFlow()
        }
    }.run { collector.emitAll(this) }
}
