/*
 * For each upstream value, starts a repository connect in the given scope and hands that Job
 * downstream without waiting for the connect to finish.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class RoutineJobCollector<T>(
    private val collector: FlowCollector<Job>,
    private val scope: CoroutineScope,
    private val repository: SmartAudioRepository
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Number).toInt()
        scope.launch {
            try {
                // A thrown error is logged here rather than failing the launched coroutine and its
                // scope.
                repository.connect()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }.also { collector.emit(it) }
    }
}
