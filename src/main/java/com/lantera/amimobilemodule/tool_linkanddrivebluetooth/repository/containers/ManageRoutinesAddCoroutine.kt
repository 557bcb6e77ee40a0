/*
 * Chains the add-object stream through the container-id filter, then parsing into bundles, then
 * ItemAddCollector; invoke suspends until that stream completes, fails or is cancelled.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

internal class ManageRoutinesAddCoroutine<T : DataModel>(private val container: ASmartAudioContainer<T>) {

    suspend operator fun invoke() {
        container.smartAudioContainerApi.listenListViewAddObject().let {
            FilterAddFlow(it, container)
        }.let {
            MapAddFlow(it, container)
        }.let {
            it.collect(ItemAddCollector(container))
        }
    }

}
