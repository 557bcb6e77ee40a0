/*
 * Lists trusted audio devices from a lazily created container as a flow and asks that container
 * for further pages. Marking a device as favourite goes instead through an injected API on a
 * background dispatcher.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioContainerApi
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioTrustedDeviceItem
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioTrustedDevicesContainer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.TrustedDeviceAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SmartAudioTrustedDevicesRepository(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Resolved through Koin on first access, not when the repository is constructed.
     */
    private val api: SmartAudioContainerApi by KoinJavaComponent.inject(SmartAudioContainerApi::class.java)

    /**
     * One container per repository, created on first use and shared by the list and paging
     * methods.
     */
    private val container: SmartAudioTrustedDevicesContainer by lazy {
        SmartAudioTrustedDevicesContainer()
    }


    fun getTrustedDevices(): Flow<List<SmartAudioTrustedDeviceItem>> {
        return container.valuesFlow
    }

    fun getTrustedDevicesNextPage() {
        container.fetchNextPage()
    }

    suspend fun setTrustedDeviceFavorite(item: SmartAudioTrustedDeviceItem): Boolean {
        // Runs on defaultDispatcher, IO unless another is passed, keeping the API call off the
        // caller's thread.
        return withContext(defaultDispatcher) {
            // The action is sent as its enum ordinal, so reordering TrustedDeviceAction constants
            // changes the value sent.
            api.useListViewItem(item.id, TrustedDeviceAction.MAKE_FAVOURITE.ordinal)
        }
    }
}
