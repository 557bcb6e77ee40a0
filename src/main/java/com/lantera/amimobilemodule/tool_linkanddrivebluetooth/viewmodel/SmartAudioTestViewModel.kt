/*
 * Gives a test screen direct access to connecting the smart-audio device and observing its
 * connection state through SmartAudioRepository.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.ViewModel

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioMediaRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioSourceRepository

import kotlinx.coroutines.flow.Flow

import org.koin.java.KoinJavaComponent.inject

class SmartAudioTestViewModel : ViewModel() {

    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private val mediaRepo: SmartAudioMediaRepository by inject(SmartAudioMediaRepository::class.java)
    private val sourceRepo: SmartAudioSourceRepository by inject(SmartAudioSourceRepository::class.java)

    /**
     * Suspends for as long as the repository's connect does, so callers need a coroutine scope
     * such as viewModelScope.
     */
    suspend fun connect() {
        smartAudioRepository.connect()
    }

    /**
     * No transformation is applied; collectors see the repository's connection values directly.
     */
    fun isConnectedFlow(): Flow<Boolean> = smartAudioRepository.isConnectedFlow()
}
