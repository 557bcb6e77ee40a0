/*
 * Data-source contract for the smartphone station: suspend calls to initialize it and to start it
 * with an Activity, plus flows of initialization state and nullable analytics tagging data.
 */
package com.peldeto.mym.sps.data.datasources

import android.app.Activity
import com.base.domain.entities.TaggingData
import com.base.features.o2x.model.StateOfInitialization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SmartPhoneStationDataSource {
    suspend fun initSmartPhoneStation()
    suspend fun startSmartPhoneStation(activity: Activity)

    val smartPhoneStationAnalyticsEvent: StateFlow<TaggingData?>
    val initializationFlow: Flow<StateOfInitialization>
}
