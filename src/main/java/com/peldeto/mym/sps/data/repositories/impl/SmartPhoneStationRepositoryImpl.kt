/*
 * Implements the domain repository by forwarding every call to the injected data source, with no
 * caching, mapping or error handling of its own. The data source's flow properties are exposed
 * here through getter methods.
 */
package com.peldeto.mym.sps.data.repositories.impl

import android.app.Activity
import com.base.domain.entities.TaggingData
import com.base.features.o2x.model.StateOfInitialization
import com.peldeto.mym.sps.data.datasources.SmartPhoneStationDataSource
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SmartPhoneStationRepositoryImpl(private val smartPhoneStationDataSource: SmartPhoneStationDataSource) :
    SmartPhoneStationRepository {


    override suspend fun initSmartPhoneStation() {
        smartPhoneStationDataSource.initSmartPhoneStation()
    }

    override fun getInitializationFlow(): Flow<StateOfInitialization> {
        // Returns the data source's flow instance as is, so every caller collects the same stream.
        return smartPhoneStationDataSource.initializationFlow
    }

    override suspend fun startSmartPhoneStation(activity: Activity) {
        smartPhoneStationDataSource.startSmartPhoneStation(activity)
    }

    override fun getSmartPhoneStationAnalyticsEvent(): StateFlow<TaggingData?> {
        return smartPhoneStationDataSource.smartPhoneStationAnalyticsEvent
    }
}
