/*
 * Handles an invalid bundle: it logs it, marks the container ready and invalid, and cancels the
 * container's collection routines.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class InvalidEventCollector<T>(private val container: ASmartAudioContainer<T>) : FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on invalid event ($value)")
        container.isReadyStateFlow.value = true
        container.isInvalidStateFlow.value = true
        // The flags are set first, so the final state is published even if this emit runs inside
        // the job being cancelled.
        container.collectionRoutinesJob?.cancel()
    }
}
