/*
 * Exposes the device's audio balance as a flow and lets callers change it, both through a
 * SmartAudioRepository from Koin. Reading and writing share one LoadingEventHandler, whose
 * loadingLiveData the UI can observe for a busy state.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

import org.koin.java.KoinJavaComponent.inject

class BalanceViewModel : ViewModel() {

    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)

    private val loadingHandler: LoadingEventHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    // Follows the audio balance only while the device is connected
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getAudioBalanceFlow(): Flow<Int> =
        smartAudioRepository.isConnectedFlow().transformLatest { isConnected ->
            emitAll(
                if (isConnected) {
                    // transformLatest cancels this inner collection whenever the connection flag
                    // changes, so a disconnect stops the balance stream and a reconnect starts a
                    // new one.
                    smartAudioRepository.getAudioBalanceFlow().loadingUntilFirst(loadingHandler)
                } else {
                    // While disconnected, no balance values are emitted, but the outer flow stays
                    // active until the next connection change.
                    emptyFlow()
                }
            )
        }

    suspend fun updateAudioBalance(balance: Int) {
        loadingHandler.loadingBrace {
            smartAudioRepository.setAudioBalance(balance)
        }
    }
}
