/*
 * Reads and writes the radio stream quality through the Koin-provided RadioPlayerRepository, for
 * the quality screen.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent.inject

/**
 * Stream quality the radio plays in, as chosen on the quality screen.
 */
class RadioQualityViewModel : ViewModel() {
    /**
     * Resolved by Koin on first use, not at construction.
     */
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)

    /**
     * A getter, so every read calls getRadioPlayerQualityFlow again rather than keeping one flow.
     */
    val radioPlayerQualityFlow: Flow<Quality>
        get() = radioPlayerRepository.getRadioPlayerQualityFlow()

    fun setRadioPlayerQuality(quality: Quality) {
        radioPlayerRepository.setRadioPlayerQuality(quality)
    }
}
