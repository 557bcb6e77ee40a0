/*
 * Collects list-view remove events, keeps only those whose container id matches this container's
 * id, parses each, and hands the result to a RemovedObjectCollector for this container.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal suspend fun <T> ASmartAudioContainer<T>.observeRemovedObjects() {
    smartAudioContainerApi.listenListViewRemoveObject()
        .filter { it.getContainerId() == id }
        .map { parseContentBundle_REMOVE(it) }
        .collect(
            RemovedObjectCollector(this)
        )
}
