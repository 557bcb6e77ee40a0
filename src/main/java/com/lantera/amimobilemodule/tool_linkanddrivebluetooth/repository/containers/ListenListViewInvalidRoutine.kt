package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * AMI Mobile APP
 * An used routine to get the list view invalid event of this container from the device.
 *
 */
internal class ListenListViewInvalidRoutine<T>(private val container: ASmartAudioContainer<T>) {

    // collect flow
    suspend fun invoke() {
        // Suspends until the listen flow ends. Events for other containers are dropped before
        // parsing, so only this container's invalid bundles reach the collector.
        container.smartAudioContainerApi
            .listenListViewInvalid()
            .filter { data -> data.getContainerId() == container.id }
            .map { container.parseContentBundle_INVALID(it) }
            .collect(InvalidEventCollector(container))
    }
}
