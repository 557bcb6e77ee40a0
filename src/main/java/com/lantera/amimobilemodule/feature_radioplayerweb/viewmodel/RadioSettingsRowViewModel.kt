/*
 * Gives the settings row the stored stream quality as a read-only flow from the Koin-provided
 * RadioPlayerRepository.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent.inject

/**
 * Radio row of the settings: shows the current stream quality.
 */
class RadioSettingsRowViewModel : ViewModel() {
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)

    /**
     * Each read of this property asks the repository again; the repository itself is looked up on
     * first use.
     */
    val radioPlayerQualityFlow: Flow<Quality>
        get() = radioPlayerRepository.getRadioPlayerQualityFlow()
}
