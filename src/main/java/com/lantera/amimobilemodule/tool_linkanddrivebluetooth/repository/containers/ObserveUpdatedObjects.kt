/*
 * Keeps this container's index-to-value map in step with update events, ignoring events for other
 * container ids.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal suspend fun <T> ASmartAudioContainer<T>.observeUpdatedObjects() {
    smartAudioContainerApi.listenListViewUpdateObject()
        .filter { it.getContainerId() == id }
        .map { parseContentBundle_ADD_UPDATE(it) }
        .collect {
            Timber.d("CONTAINER $id of $targetObjectID, on update event ($it)")
            // Events that lack an index or a value are logged but leave the map untouched.
            val index = it.index ?: return@collect
            val newValue = it.value ?: return@collect
            // Retry until the copied map replaces the one it was built from.
            var isSuccess=false
            while (!isSuccess) {
                val oldValues = valueStateFlow.value
                val newValues = oldValues.toMutableMap()
                newValues[index] = newValue
                // compareAndSet fails if another coroutine replaced the map after oldValues was
                // read, so the loop rebuilds from the newer map and no concurrent write is lost.
                isSuccess = valueStateFlow.compareAndSet(oldValues, newValues)
            }
        }
}
