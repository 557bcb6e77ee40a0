/*
 * Maps a DQData flow to ContentBundle values: each collect call collects the upstream through a
 * new MapAddCollector, which parses every element with the container's parser.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapAddFlow<T : DataModel>(private val flow: Flow<DQData>, private val container: ASmartAudioContainer<T>) : Flow<ASmartAudioContainer.ContentBundle<T>> {
    override suspend fun collect(collector: FlowCollector<ASmartAudioContainer.ContentBundle<T>>) {
        flow.collect(MapAddCollector(collector, container))
    }
}
