/*
 * Watches empty-list frames for one container: it keeps only frames whose container id matches,
 * parses them into bundles, and passes them to ListViewEmptyCollector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class ListViewEmptyRoutine<T>(private val container: ASmartAudioContainer<T>) {
    suspend operator fun invoke() {
        // Suspends until the source flow completes or the calling coroutine is cancelled.
        container.smartAudioContainerApi.listenListViewEmpty()
            .filter { frame -> frame.getContainerId() == container.id }.map { frame ->
                container.parseContentBundle_EMPTY(frame)
            }
            .collect(ListViewEmptyCollector<T>(container))
    }
}
