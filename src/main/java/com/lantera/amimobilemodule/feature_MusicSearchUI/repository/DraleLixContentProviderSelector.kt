/*
 * Chooses the active music content provider from the car link. While the smart-audio connection is
 * down it uses the local provider; while it is up it uses the provider that matches the reported
 * audio source. The choice lives in one eagerly shared StateFlow that both selection getters read,
 * and each change to it clears the local player's playlist. Selecting a provider never sets that
 * state directly: it asks the repository to switch the audio source, and the new provider comes
 * back through the source flow.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioContentProvider
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioSourceRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.java.KoinJavaComponent.inject

@OptIn(ExperimentalCoroutinesApi::class)
class DraleLixContentProviderSelector : IContentProviderSelector {
    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private val smartAudioSourceRepository: SmartAudioSourceRepository by inject(
        SmartAudioSourceRepository::class.java
    )
    private val scope = InternalCoroutine.SCOPE_IO
    val localMusicContentProvider: LocalMusicContentProvider by inject(LocalMusicContentProvider::class.java)
    val smartAudioContentProvider: SmartAudioContentProvider by inject(SmartAudioContentProvider::class.java)

    override val providers = listOf(
        localMusicContentProvider,
        smartAudioContentProvider
    )

    // Local provider while disconnected, otherwise follows the car's audio source
    private val currentProvider: StateFlow<IContentProvider> =
            smartAudioRepository.isConnectedFlow()
                .transformLatest { connected ->
                    if (!connected) {
                        // Disconnected yields a single local value; stateIn starts collection
                        // eagerly with local as the initial value, so selectedContentProvider is
                        // usable before the first connection report.
                        emitAll(flowOf(localMusicContentProvider))
                    } else {
                        val flow =
                            smartAudioSourceRepository.getAudioSource()
                                .map {
                                    // Only AS_USB selects the smart-audio provider; every other
                                    // source, including AS_A2D, keeps the local provider.
                                    when (it) {
                                        SmartAudioSource.AS_USB -> smartAudioContentProvider
                                        else -> localMusicContentProvider
                                    }
                                }

                        // transformLatest cancels this inner collection as soon as the connection
                        // flag changes, so a stale source stream cannot override a later
                        // disconnect.
                        emitAll(
                            flow
                        )
                    }
                }
                .stateIn(
                    scope,
                    SharingStarted.Eagerly,
                    localMusicContentProvider
                )

    /**
     * This block must stay below currentProvider, because property initializers and init blocks
     * run in source order and it would otherwise collect an uninitialized property.
     */
    init {
        // Clear the local playlist whenever the selected provider changes
        scope.launch {
            // A StateFlow emits its current value on subscription and afterwards only values
            // unequal to the last one, so the playlist is cleared once at start and then once per
            // real provider switch.
            currentProvider
                .map { }
                .collect {
                    localMusicContentProvider.player.clearPlaylist()
                }
        }
    }

    override val selectedContentProviderFlow: Flow<IContentProvider>
        get() = currentProvider

    override val selectedContentProvider: IContentProvider
        get() = currentProvider.value

    override fun setSelectedContentProvider(provider: IContentProvider) {
        // Providers are matched against the two injected instances; any other provider maps to
        // null and the call does nothing.
        val source = when (provider) {
            localMusicContentProvider -> SmartAudioSource.AS_A2D
            smartAudioContentProvider -> SmartAudioSource.AS_USB
            else -> null
        }

        source?.let {
            scope.launch {
                // The connection flag is read once. The switch is requested only while connected,
                // so a selection made while disconnected is dropped and the state stays local.
                val isConnected = smartAudioRepository.isConnectedFlow().firstOrNull().safe()
                if (isConnected) {
                    // currentProvider changes only when getAudioSource reports the new source, not
                    // as a direct result of this call.
                    smartAudioSourceRepository.setAudioSource(it, true)
                }
            }
        }
    }
}
