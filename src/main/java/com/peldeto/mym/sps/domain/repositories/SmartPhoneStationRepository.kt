/*
 * Domain contract the smartphone-station use cases call: suspend init and start operations, plus
 * getters for the initialization-state flow and the analytics-event state flow.
 */
package com.peldeto.mym.sps.domain.repositories

import android.app.Activity
import com.base.domain.entities.TaggingData
import com.base.features.o2x.model.StateOfInitialization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SmartPhoneStationRepository {
    suspend fun initSmartPhoneStation()
    fun getInitializationFlow(): Flow<StateOfInitialization>
    suspend fun startSmartPhoneStation(activity: Activity)

    fun getSmartPhoneStationAnalyticsEvent(): StateFlow<TaggingData?>
}
