/*
 * On each ready event, marks the container ready, clears the fetching flag, advances the page
 * counter by one and sets hasNextPage from the bundle index: with pageSize 20, index 20 gives
 * true, while 7 or null gives false.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ReadyCollector<T : DataModel>(private val container: ASmartAudioContainer<T>) : FlowCollector<ASmartAudioContainer.ContentBundle<T>> {

    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on ready event ($value)")
        container.isReadyStateFlow.value = true
        container.isCurrentlyFetching.value = false
        container.currentPageFlow.value = container.currentPageFlow.value + 1
        // A full page means more items may follow
        container.hasNextPageFlow.value = value.index?.let { it == container.pageSize } == true
    }

}
