/*
 * Stores the property's incoming samples in the handler's value map, keyed by the property name.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQData
import com.dralelix.sdk.core.DQProperty
import kotlinx.coroutines.CoroutineScope

private class DataReceivedUpdate(
    private val dataList: List<DQData>,
    private val property: DQProperty,
    private val handler: DraleLixHandler,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the most recent sample of the property is kept.
        val data = dataList.lastOrNull()
        val propertyName = property.name
        // An empty sample list gives null here, so nothing is written and the map is left
        // untouched.
        data?.let {
            handler.updatePropertyValueMap(propertyName, data)
        }
    }
}
