/*
 * Configures the base tab connector for the recommended tab. It sources stations from the
 * repository's locale-suggested flow and tags its list with AUDIOPLAYER_TAG, which
 * RadioPlayerConnectorViewModel matches to select RECOMMENDED.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.ARadioTabConnectorViewModel
import kotlinx.coroutines.flow.Flow

class RecommendedRadioTabConnectorViewModel(): ARadioTabConnectorViewModel() {

    /**
     * Each access calls the repository again.
     */
    override val stationListSourceFlow: Flow<List<Station>> get() {
        return radioPlayerRepository.getSuggestedStationsForLocaleFlow()
    }

    override val currentStationListTag get() = AUDIOPLAYER_TAG

    companion object {
        const val AUDIOPLAYER_TAG = "recommended_radio"
    }
}
