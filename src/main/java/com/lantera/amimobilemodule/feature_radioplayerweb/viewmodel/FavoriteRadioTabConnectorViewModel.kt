package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.ARadioTabConnectorViewModel

import kotlinx.coroutines.flow.Flow

class FavoriteRadioTabConnectorViewModel() : ARadioTabConnectorViewModel() {

    companion object {
        const val AUDIOPLAYER_TAG = "favorite_radio"
    }

    /**
     * The list follows every change to the repository's favorite stations.
     */
    override fun getStationListSourceFlow(): Flow<List<Station>> = radioPlayerRepository.getFavoriteStationsStateFlow()

    override fun forceSourceReload(): Boolean = true

    /**
     * The tag separates this tab's station list from other tabs.
     */
    override fun getCurrentStationListTag(): String = AUDIOPLAYER_TAG
}
