/*
 * Points the shared tab logic of ARadioTabConnectorViewModel at favorites: the source is the
 * repository's favorite-station flow, the tag is favorite_radio, and forceSourceReload always
 * returns true.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.ARadioTabConnectorViewModel

import kotlinx.coroutines.flow.Flow

class FavoriteRadioTabConnectorViewModel() : ARadioTabConnectorViewModel() {

    companion object {
        const val AUDIOPLAYER_TAG = "favorite_radio"
    }

    /**
     * A getter, so the repository is asked for the flow on every read.
     */
    override val stationListSourceFlow: Flow<List<Station>> get() = radioPlayerRepository.getFavoriteStationsStateFlow()

    override fun forceSourceReload(): Boolean = true

    override val currentStationListTag: String get() = AUDIOPLAYER_TAG
}
