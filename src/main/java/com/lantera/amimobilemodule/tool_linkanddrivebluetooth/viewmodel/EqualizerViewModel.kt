/*
 * Keeps the equalizer's bass, middle and treble levels in step with the smart audio repository and
 * exposes them as UI results. The init block builds a flow that first emits Loading or the cached
 * value, depending on connection. It then combines the three band flows, caches each result in
 * lastEqualizerValue and pushes it into a replay-one shared flow, which getEqualizerFlow exposes.
 * Step methods check the cached value against the allowed range before calling the repository. Any
 * error event hides the progress bar.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.SmartAudioUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Manages the state of the equalizer by communicating with the
 * [SmartAudioRepository] and determining when to display errors
 * and progress bar.
 *
 */
class EqualizerViewModel() : ViewModel() {

    /**
     * Koin's inject is lazy, so the repository is resolved on first use, which is inside init.
     */
    private val smartAudioRepository: SmartAudioRepository by KoinJavaComponent.inject(SmartAudioRepository::class.java)
    /**
     * Bounds for every band; a step whose result falls outside it is dropped before reaching the
     * repository.
     */
    private val range = SmartAudioUtils.getEqualizerRange()

    // Loading
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    // Error
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /**
     * Starts at zero for each band and is overwritten on every combined emission. It is the value
     * shown when disconnected and re-shown after a failed step.
     */
    internal var lastEqualizerValue = Equalizer(0, 0, 0)

    // Equalizer state
    private val equalizerSharedFlow = MutableSharedFlow<UiResult<Equalizer>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // if errorSharedFlow emits any value, we know that an error has occurred and
        // we just need to hide the progress bar
        errorHandler.errorSharedFlow.onEach {
            loadingHandler.loadingLiveData.postValue(false)
        }.launchIn(viewModelScope)

        channelFlow {
            // first() reads only the current connection state; a later change of connection does
            // not re-run this choice.
            val isConnected = smartAudioRepository.isConnectedFlow().first()
            if (isConnected) {
                // When connected, the spinner shows until all three band values arrive. When
                // disconnected, the cached value is shown, which is all zeros on a fresh instance.
                trySend(UiResult.Loading)
            } else {
                trySend(UiResult.Success(lastEqualizerValue))
            }

            // A failure of the repository streams is turned into an error event by catch below.
            launch(errorHandler.coroutineExceptionHandler) {
                // combine emits only after each band flow has emitted once, then again whenever
                // any of them changes.
                combine(
                        smartAudioRepository.getEqualizerBassFlow(),
                        smartAudioRepository.getEqualizerMiddleFlow(),
                        smartAudioRepository.getEqualizerTrebleFlow()
                ) { bass, middle, treble ->
                    val equalizer = Equalizer(treble, middle, bass)
                    // Cached before sending so that later step checks compare against the device's
                    // latest reported levels.
                    lastEqualizerValue = equalizer
                    equalizer
                }
                        .catch { e -> errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e)) }
                        .collect { equalizer ->
                            trySend(UiResult.Success(equalizer))
                        }
            }
        }.onEach {
            // With replay of one and DROP_OLDEST, tryEmit always succeeds and a new collector
            // immediately gets the latest result.
            equalizerSharedFlow.tryEmit(it)
        }.launchIn(viewModelScope)
    }

    /**
     * The loading update runs once per collector for every result collected.
     */
    fun getEqualizerFlow(): Flow<UiResult<Equalizer>> = equalizerSharedFlow.onEach {
        // Show the progress bar only while loading
        loadingHandler.loadingLiveData.postValue(it is UiResult.Loading)
    }

    /**
     * The six public step methods only pick a band and a direction.
     */
    fun equalizerBassUp() {
        updateEqualizerBass(true)
    }

    fun equalizerBassDown() {
        updateEqualizerBass(false)
    }

    fun equalizerMiddleUp() {
        updateEqualizerMiddle(true)
    }

    fun equalizerMiddleDown() {
        updateEqualizerMiddle(false)
    }

    fun equalizerTrebleUp() {
        updateEqualizerTreble(true)
    }

    fun equalizerTrebleDown() {
        updateEqualizerTreble(false)
    }

    private fun updateEqualizerTreble(isUp: Boolean) {
        // Example: treble 5 with a range whose upper end is 5 gives 6 for a step up, so the method
        // returns with no repository call and no loading change.
        val newValue = lastEqualizerValue.treble + (if (isUp) 1 else -1)
        if (newValue !in range) return

        // The cache is not changed here; the new level arrives later through the repository flows
        // collected in init.
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp) {
                    smartAudioRepository.equalizerTrebleUp()
                } else {
                    smartAudioRepository.equalizerTrebleDown()
                }
                loadingHandler.loadingLiveData.postValue(false)
            } catch (throwable: Throwable) {
                // The init observer of error events also clears the loading flag set above.
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
                // Re-emitting the cached level makes the view show the last confirmed state again.
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }

    /**
     * Same flow as the treble step, applied to the middle band.
     */
    private fun updateEqualizerMiddle(isUp: Boolean) {
        val newValue = lastEqualizerValue.middle + (if (isUp) 1 else -1)
        if (newValue !in range) return

        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp) {
                    smartAudioRepository.equalizerMiddleUp()
                } else {
                    smartAudioRepository.equalizerMiddleDown()
                }
                loadingHandler.loadingLiveData.postValue(false)
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }

    /**
     * Same flow as the treble step, applied to the bass band.
     */
    private fun updateEqualizerBass(isUp: Boolean) {
        val newValue = lastEqualizerValue.bass + (if (isUp) 1 else -1)
        if (newValue !in range) return

        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp) {
                    smartAudioRepository.equalizerBassUp()
                } else {
                    smartAudioRepository.equalizerBassDown()
                }
                loadingHandler.loadingLiveData.postValue(false)
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }
}
