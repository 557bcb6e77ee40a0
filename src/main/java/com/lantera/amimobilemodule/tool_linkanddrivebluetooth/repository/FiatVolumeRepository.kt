/*
 * Bridges SmartAudioRepository's integer volume, with MAX_VOLUME as full scale, to the
 * fraction-based API of AVolumeRepository. On construction it launches a collector on the IO scope
 * that turns each emitted volume into a fraction in volumePercentageFlow. Writes go the other way,
 * scaling the fraction and rounding it. Exceptions in the collector reach ErrorEventHandler's
 * handler.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import android.content.Context

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.java.KoinJavaComponent

class FiatVolumeRepository(context: Context) : AVolumeRepository(context) {

    internal val volumePercentageFlow= MutableStateFlow(0f)

    private var errorHandler = ErrorEventHandler()
    private val scope: CoroutineScope = InternalCoroutine.SCOPE_IO.plus(errorHandler.coroutineExceptionHandler)
    private val repository : SmartAudioRepository by KoinJavaComponent.inject(SmartAudioRepository::class.java)

    override val externalSpeakerVolumePercentageFlow: Flow<Float> get() {
        return volumePercentageFlow
    }

    override suspend fun setExternalSpeakerVolumePercentage(percentage: Float) {
        // Example: 0.5 × 40 = 20, and 0.33 × 40 = 13.2 rounds to 13.
        repository.setVolume((MAX_VOLUME * percentage).roundToInt())
    }

    /**
     * Must stay below scope and repository, since property initializers and init blocks run in
     * source order.
     */
    init {
        scope.launch {
            repository.getVolumeFlow().collect {
                // Example: volume 10 becomes 0.25; the state flow conflates equal consecutive
                // values.
                volumePercentageFlow.tryEmit(it.toFloat()/MAX_VOLUME)
            }
        }
    }

    companion object {
        const val MAX_VOLUME = 40
    }
}
