/*
 * Logs every values-and-ready pair and forwards the list to the wrapped collector only when the
 * pair says the container is ready.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ValuesFlowCollector<T>(
    private val container: ASmartAudioContainer<T>,
    private val collector: FlowCollector<List<T>>,
    private val targetObjectID: String
) : FlowCollector<Pair<List<T>, Boolean>> {

    override suspend fun emit(value: Pair<List<T>, Boolean>) {
        val (values, isReady) = value
        Timber.d("CONTAINER ${container.id} of $targetObjectID, output flow -> isReady: $isReady, values: ${values.size}")
        // While the flag is false, the lists are dropped, so nothing reaches downstream before
        // readiness.
        if (isReady) {
            collector.emit(values)
        }
    }
}
