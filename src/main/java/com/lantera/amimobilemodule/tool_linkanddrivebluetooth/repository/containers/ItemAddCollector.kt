/*
 * Stores each added item in the container's value map under its index, replacing any item already
 * there.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class ItemAddCollector<T : DataModel>(private val container: ASmartAudioContainer<T>) : FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on item add event ($value)")
        // Bundles lacking an index or value are ignored; update works on a copy, so the previous
        // map stays untouched.
        value.index?.let { i -> value.value?.let { v ->
            container.valueStateFlow.update { it.toMutableMap().also { m -> m[i] = v } }
        } }
    }

}
