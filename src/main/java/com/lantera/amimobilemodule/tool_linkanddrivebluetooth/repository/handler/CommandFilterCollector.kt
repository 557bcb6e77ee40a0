/*
 * Forwards a value downstream only when it is a READ request listing a property named exactly as
 * the command.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQProperty
import com.dralelix.sdk.core.DQRequestType
import kotlinx.coroutines.flow.FlowCollector

// Passes on only READ requests that contain a property named like the command.
internal class CommandFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val command: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as DraleLixHandler.CarConnectionCommandRequest).let {
            if (it.reqType == DQRequestType.READ &&
                it.propertyList?.any { property: DQProperty -> property.name == command } == true
            ) {
                collector.emit(value)
            }
        }
    }
}
