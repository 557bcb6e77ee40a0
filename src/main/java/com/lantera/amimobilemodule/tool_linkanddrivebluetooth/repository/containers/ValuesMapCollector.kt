/*
 * Emits a map's values ordered by ascending key with nulls dropped, so {2=b, 0=a, 1=null} becomes
 * [a, b].
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import kotlinx.coroutines.flow.FlowCollector

class ValuesMapCollector<T>(private val collector: FlowCollector<List<T>>) :
    FlowCollector<Map<Int, T?>> {

    override suspend fun emit(value: Map<Int, T?>) {
        collector.emit(value.entries.sortedBy { it.key }.mapNotNull { it.value })
    }
}
