/*
 * Converts each DQData reaching it into a ContentBundle with the container's parser and emits it
 * unfiltered; a parse exception propagates and ends the collection.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.FlowCollector

internal class MapAddCollector<T : DataModel>(private val collector: FlowCollector<ASmartAudioContainer.ContentBundle<T>>, private val container: ASmartAudioContainer<T>) : FlowCollector<DQData> {
    override suspend fun emit(value: DQData) {
        collector.emit(container.parseContentBundle_ADD_UPDATE(value))
    }

}
