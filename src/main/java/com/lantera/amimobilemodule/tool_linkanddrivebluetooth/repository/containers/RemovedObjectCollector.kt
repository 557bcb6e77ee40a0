package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Drops from [container] the item a remove event names, by its index in the container's map.
 */
internal class RemovedObjectCollector<T>(private val container: ASmartAudioContainer<T>) :
    FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on removed object ($value)")
        val index = value.index ?: return
        container.valueStateFlow.update { values -> LinkedHashMap(values).apply { remove(index) } }
    }
}
