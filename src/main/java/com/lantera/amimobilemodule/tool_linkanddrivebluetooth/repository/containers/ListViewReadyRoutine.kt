/*
 * Watches ready frames for one container: it parses those whose container id matches into ready
 * bundles and passes them to ListViewReadyCollector.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.getContainerId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class ListViewReadyRoutine<T>(private val container: ASmartAudioContainer<T>) {
    suspend operator fun invoke() {
        // Frames for other containers are dropped before parsing, so each container handles only
        // its own.
        container.smartAudioContainerApi.listenListViewReady()
            .filter { frame -> frame.getContainerId() == container.id }.map { frame ->
                container.parseContentBundle_READY(frame)
            }.collect(ListViewReadyCollector<T>(container))
    }
}
