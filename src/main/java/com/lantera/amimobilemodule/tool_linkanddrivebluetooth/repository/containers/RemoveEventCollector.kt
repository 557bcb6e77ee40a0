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
        // A changed copy is set, since the state flow emits only a value unequal to the current one
        container.valueStateFlow.update {
            it.toMutableMap().apply {
                // Removing an absent index leaves the copy equal to the current map.
                remove(value.index)
            }
        }
    }

}
