/*
 * Supplies the radio player screen with three pieces of state: the tab the audio player's current
 * playlist came from, a live count of favorite stations, and the volume tutorial flag. The
 * repository and audio player handler are resolved lazily through Koin. The tab is read from the
 * tag on the playlist registered under the radio player source. The count follows the repository's
 * favorites flow.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import org.koin.java.KoinJavaComponent.inject

class RadioPlayerConnectorViewModel(application: Application) : ABaseAndroidViewModel(application) {
    private val radioPlayerRepository: RadioPlayerRepository by inject(RadioPlayerRepository::class.java)
    private val audioPlayerHandler: AudioPlayerHandler by inject(AudioPlayerHandler::class.java)

    /**
     * Get radio player tab in which the active radio station has been loaded from
     * The tab has been set using the audioPlayerHandler
     */
    fun getCurrentTab(): RadioPlayerTab {
        // The result may be null when no playlist is registered for this source, so the tag is
        // null and falls to the else branch.
        val playListOfSource = audioPlayerHandler.getPlayListOfSource("RADIO_PLAYER")
        return when(playListOfSource?.tag) {
            "favorite_radio" -> {
                RadioPlayerTab.FAVORITES
            }
            // This is the same constant that RecommendedRadioTabConnectorViewModel reports as its
            // currentStationListTag.
            RecommendedRadioTabConnectorViewModel.AUDIOPLAYER_TAG -> {
                RadioPlayerTab.RECOMMENDED
            }
            // If audio player hasn't its playlist set, default to favorites tab
            else -> RadioPlayerTab.FAVORITES
        }
    }

    /**
     * The flow is collected only while the LiveData is observed, within viewModelScope's context;
     * a favorites list of three stations emits 3.
     */
    val favoritesCount: LiveData<Int> = radioPlayerRepository.getFavoriteStationsStateFlow()
            .asLiveData(viewModelScope.coroutineContext)
            .map { it.size }

    /**
     * Clears the repository flag that isTutorialVisible reads.
     */
    fun setVolumeTutorialCompleted() {
        radioPlayerRepository.setShouldShowVolumeTutorial(false)
    }

    fun isTutorialVisible() = radioPlayerRepository.getShouldShowVolumeTutorial()
}
