/*
 * Presents the list of trusted devices and lets the UI request another page or mark a device as
 * favorite, all through SmartAudioTrustedDevicesRepository.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioTrustedDevicesRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioTrustedDeviceItem

import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class SmartAudioTrustedDevicesViewModel : ViewModel() {

    private val repository: SmartAudioTrustedDevicesRepository by inject(SmartAudioTrustedDevicesRepository::class.java)

    /**
     * Converted once at construction, so all observers share one upstream collection, which runs
     * only while the LiveData has active observers.
     */
    private val trustedDevices: LiveData<List<SmartAudioTrustedDeviceItem>> = repository.getTrustedDevices().asLiveData()
    fun getTrustedDevices() = trustedDevices

    /**
     * Nothing is returned here, so observers see more devices only if the repository's
     * trusted-devices flow emits them.
     */
    fun loadNextPage() {
        repository.getTrustedDevicesNextPage()
    }

    fun setTrustedDeviceFavorite(device: SmartAudioTrustedDeviceItem) {
        // Launched in viewModelScope, so the update is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            repository.setTrustedDeviceFavorite(device)
        }
    }
}
