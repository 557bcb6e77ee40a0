/*
 * Exposes the speed volume adjustment setting to the UI as a stream of loading and success
 * results, with separate error and loading signals. At construction a producer flow first sends
 * Loading when connected, or the cached value otherwise. It then relays each repository value into
 * a replaying shared flow. Collectors of speedVolumeAdjustmentFlow mirror Loading into
 * loadingLiveData. Writes go through setSpeedVolumeAdjustment, which updates the cache on success
 * and on failure emits an error and replays the cached value.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.java.KoinJavaComponent

class SpeedVolumeAdjustmentViewModel : ViewModel() {

    private val smartAudioRepository: SmartAudioRepository by KoinJavaComponent.inject(SmartAudioRepository::class.java)

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Cached setting, starting as OFF; it is the value shown when disconnected and the value
     * restored after a failed write.
     */
    private var lastSpeedVolumeAdjustment = SpeedVolumeAdjustment.OFF

    /**
     * A replay of 1 gives a late collector the newest result, and DROP_OLDEST makes tryEmit
     * replace the held value instead of failing.
     */
    private val speedAdjustSharedFlow = MutableSharedFlow<UiResult<SpeedVolumeAdjustment>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Each access through this getter builds a new onEach wrapper, so loading is posted only while
     * something collects it.
     */
    val speedVolumeAdjustmentFlow: Flow<UiResult<SpeedVolumeAdjustment>>
        get() = speedAdjustSharedFlow.onEach { result ->
            loadingHandler.loadingLiveData.postValue(result is UiResult.Loading)
        }

    init {
        // Any error clears the loading indicator, whichever path raised it.
        errorSharedFlow.onEach {
            loadingHandler.loadingLiveData.postValue(false)
        }.launchIn(viewModelScope)

        channelFlow<UiResult<SpeedVolumeAdjustment>> {
            // While connected, show loading until the repository reports the current value
            if (smartAudioRepository.isConnectedFlow().first()) {
                trySend(UiResult.Loading)
            } else {
                trySend(UiResult.Success(lastSpeedVolumeAdjustment))
            }

            launch(errorHandler.coroutineExceptionHandler) {
                // The catch turns a failing repository stream into an ErrorEvent, and after that
                // the stream ends with no further values.
                smartAudioRepository.getSpeedVolumeAdjustment().catch { e ->
                    errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                }.collect { speedVolumeAdjustment ->
                    lastSpeedVolumeAdjustment = speedVolumeAdjustment
                    trySend(UiResult.Success(speedVolumeAdjustment))
                }
            }
        }.onEach(speedAdjustSharedFlow::tryEmit).launchIn(viewModelScope)
    }

    fun setSpeedVolumeAdjustment(speedVolumeAdjustment: SpeedVolumeAdjustment) {
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                smartAudioRepository.setSpeedVolumeAdjustment(speedVolumeAdjustment)
                lastSpeedVolumeAdjustment = speedVolumeAdjustment
                loadingHandler.loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                // The cache still holds the previous setting because the assignment above was
                // skipped, so re-emitting it moves the UI back.
                speedAdjustSharedFlow.tryEmit(UiResult.Success(lastSpeedVolumeAdjustment))
            }
        }
    }
}
