/*
 * Backs a settings subsection where the user switches between the smart audio and local music
 * providers. It exposes the current choice and the smart audio connection state as LiveData, and
 * writes the user's choice back to the selector.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.DraleLixContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import org.koin.java.KoinJavaComponent.inject

class LibraryDraleLixSettingsSubsectionViewModel : ViewModel() {

    private val contentProviderSelector: DraleLixContentProviderSelector by inject(DraleLixContentProviderSelector::class.java)
    private val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)

    /**
     * asLiveData collects the selector's flow only while this LiveData has active observers.
     */
    val selectedProvider: LiveData<IContentProvider?> =
        contentProviderSelector.selectedContentProviderFlow.asLiveData()

    val smartAudioSelectionAvailable: LiveData<Boolean> = smartAudioRepository.isConnectedFlow().asLiveData()

    fun onSmartAudioSelected() {
        // Does not check smartAudioSelectionAvailable, so callers decide when this option may be
        // chosen.
        contentProviderSelector.setSelectedContentProvider(contentProviderSelector.smartAudioContentProvider)
    }

    fun onLocalMusicSelected() {
        contentProviderSelector.setSelectedContentProvider(contentProviderSelector.localMusicContentProvider)
    }
}
