/*
 * Wraps a handler's "audioSource" and "audioAvlbSources" subscriptions as flows of
 * SmartAudioSource values and sends source changes through "audioSetSource". A user-requested
 * source is held as pending until the shared source flow emits it. The change flow then marks that
 * emission as user-requested and clears the pending request. Both source flows start lazily in the
 * process lifecycle scope and replay the latest value.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixHandler
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SmartAudioSourceRepository(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Resolved lazily from Koin, but the flow initializers below touch it during construction.
     */
    private val draleLixHandler: DraleLixHandler by KoinJavaComponent.inject(DraleLixHandler::class.java)
    /**
     * Stays null when nothing is pending or the requested source was already current.
     */
    private var userSourceChangeRequest: SmartAudioSource? = null


    suspend fun setAudioSource(source: SmartAudioSource, isUserRequested: Boolean = true): Boolean {
        return withContext(defaultDispatcher) {
            if (isUserRequested) {
                // An already-current source is never re-emitted after distinctUntilChanged, so
                // storing it would leave a stale request; before the first emission lastOrNull is
                // null and the request is kept.
                userSourceChangeRequest = source.takeIf { it != smartAudioSourceFlow.replayCache.lastOrNull() }
            }
            // The source is sent as its ordinal in one byte, and the write's Boolean becomes the
            // result.
            draleLixHandler.write("audioSetSource", DQData(byteArrayOf(source.ordinal.toByte())))
        }
    }

    private val smartAudioSourceFlow: SharedFlow<SmartAudioSource> =
        draleLixHandler.subscribe("audioSource")
            .map { SmartAudioSource.values()[it.doubleValue.toInt()] }
            .distinctUntilChanged()
            .shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.Lazily, replay = 1)

    private val smartAudioSourceChangeFlow: SharedFlow<SmartAudioSourceChange> =
        smartAudioSourceFlow
            .map {
                // A change matching the pending user request is flagged as user-requested and clears that request
                val isUserRequest = userSourceChangeRequest
                    ?.takeIf { req -> req == it }
                    ?.let {
                        userSourceChangeRequest = null
                        true
                    } ?: false
                SmartAudioSourceChange(it, isUserRequest)
            }
            .distinctUntilChanged()
            .shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.Lazily, replay = 1)

    fun getAudioSourceWithSetterInfo() : Flow<SmartAudioSourceChange> = smartAudioSourceChangeFlow

    fun getAudioSource() : Flow<SmartAudioSource> = smartAudioSourceFlow

    /**
     * Not shared, so each collector opens its own subscription.
     */
    fun getAvailableAudioSources() : Flow<List<SmartAudioSource>> = draleLixHandler.subscribe("audioAvlbSources")
        .map {
            SmartAudioSource.bitmap(it.doubleValue.toInt())
        }
}
