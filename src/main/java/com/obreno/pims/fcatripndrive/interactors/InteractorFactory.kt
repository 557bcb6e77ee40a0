/*
 * Supplies this module's interactors, each built around the one Repository given to the factory.
 * Every property is a lazy delegate, so an interactor is constructed only on first access and the
 * same instance is returned afterwards. One factory therefore hands out at most one object per use
 * case, and all of them share the same repository.
 */
package com.obreno.pims.fcatripndrive.interactors

import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.interactors.ecocoaching.GetBestTripInteractor
import com.obreno.pims.fcatripndrive.interactors.ecocoaching.GetLastTripInteractor
import com.obreno.pims.fcatripndrive.interactors.ecocoaching.GetProfilesInteractor
import com.obreno.pims.fcatripndrive.interactors.ecocoaching.GetSuggestionsInteractor
import com.obreno.pims.fcatripndrive.interactors.ecocoaching.GetTripInteractor
import com.obreno.pims.fcatripndrive.interactors.edit.SetEditSettingsByIdInteractor
import com.obreno.pims.fcatripndrive.interactors.tripreport.GetTripReportLastTripInteractor
import com.obreno.pims.fcatripndrive.interactors.tripreport.GetTripReportSettingsInteractor
import com.obreno.pims.fcatripndrive.interactors.tripreport.GetTripReportTripByIdInteractor
import com.obreno.pims.fcatripndrive.interactors.tripreport.GetTripReportTripInteractor
import com.obreno.pims.fcatripndrive.interactors.tripreport.SetTripReportSettingsInteractor

class InteractorFactory(private val repository: Repository) {

    // Ecocoaching
    val profilesInteractor by lazy { GetProfilesInteractor(repository) }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads from different threads
     * still produce a single instance.
     */
    val lastTripInteractor by lazy { GetLastTripInteractor(repository) }

    val tripsInteractor by lazy { GetTripInteractor(repository) }

    val bestTripInteractor by lazy { GetBestTripInteractor(repository) }

    val suggestionsInteractor by lazy { GetSuggestionsInteractor(repository) }

    // TripReport
    val tripReportTripInteractor by lazy { GetTripReportTripInteractor(repository) }

    val tripReportTripByIdInteractor by lazy { GetTripReportTripByIdInteractor(repository) }

    val tripReportLastTripInteractor by lazy { GetTripReportLastTripInteractor(repository) }

    val getTripReportSettingsInteractor by lazy { GetTripReportSettingsInteractor(repository) }

    /**
     * Although it sits with the trip-report properties, this builds a
     * SetEditSettingsByIdInteractor from the edit package.
     */
    val editSettingsTripByIdInteractor by lazy { SetEditSettingsByIdInteractor(repository) }

    /**
     * Reading and writing trip-report settings go through two separate objects that share the same
     * repository.
     */
    val setTripReportSettingsInteractor by lazy { SetTripReportSettingsInteractor(repository) }
}
