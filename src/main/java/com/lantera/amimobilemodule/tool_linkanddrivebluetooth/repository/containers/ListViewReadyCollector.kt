package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Closes a page fetch of [container] on its list-view-ready event: the container is ready, no
 * fetch runs any more, the page counter advances, and another page exists when this one was full.
 */
internal class ListViewReadyCollector<T>(private val container: ASmartAudioContainer<T>) :
    FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on list view ready event ($value)")
        container.isReadyStateFlow.value = true
        container.isCurrentlyFetching.value = false
        container.currentPageFlow.value = container.currentPageFlow.value + 1
        container.hasNextPageFlow.value = value.index?.let { it == container.pageSize } == true
    }
}
