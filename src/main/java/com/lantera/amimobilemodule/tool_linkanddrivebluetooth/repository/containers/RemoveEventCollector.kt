package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * AMI Mobile APP
 * An used method to collect the remove event and remove the index from the container map.
 *
 */
internal class RemoveEventCollector<T>(private val container: ASmartAudioContainer<T>) :
    FlowCollector<ASmartAudioContainer.ContentBundle<T>> {
    /**
     * Runs once per remove bundle. The bundle's index is treated as the key in this container's
     * value map.
     */
    override suspend fun emit(value: ASmartAudioContainer.ContentBundle<T>) {
        Timber.d("CONTAINER ${container.id} of ${container.targetObjectID}, on remove event ($value)")
        // the current map is changed in place and set again
        container.valueStateFlow.update {
            (it as MutableMap<Int, T>).apply {
                // Removing an absent index leaves the map unchanged. The cast requires the current
                // value to be a mutable map, otherwise it throws.
                remove(value.index)
            }
        }
    }

}
