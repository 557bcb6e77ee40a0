/*
 * Handles an empty-list bundle: it clears the container's content to an empty map, marks the
 * container ready, and cancels its collection routines.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ListViewEmptyCollector<T>(private val container: ASmartAudioContainer<T>) : FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on empty event ($value)")
        container.valueStateFlow.value = linkedMapOf()
        // Ready is set after clearing, so anyone waiting on ready sees the empty map rather than
        // stale entries.
        container.isReadyStateFlow.value = true
        container.collectionRoutinesJob?.cancel()
    }
}
