/*
 * Implements TripDetailsRepository: a trip counts as BTA-sourced only when the BTA history is
 * accessible and its source equals "BTA", ignoring case, while a null trip or source gives false.
 * Category labels come from TripsProvider using the stored context.
 */
package com.peldeto.mym.smartapps.data.repositories.impl

import android.content.Context
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.peldeto.mym.activity.trips.TripsProvider
import com.peldeto.mym.smartapps.domain.repository.TripDetailsRepository

class TripDetailsRepositoryImpl(private val context: Context) : TripDetailsRepository {

    override fun isTripBOSourceBTA(tripBOWrapper: TripBOMyM?, isBTAHistoAccessible: Boolean): Boolean =
        isBTAHistoAccessible && SOURCE_BTA.equals(tripBOWrapper?.source, ignoreCase = true)

    override fun getCategoryLabel(category: TripCategoryMyM?): String =
        TripsProvider.getCategoryLabel(context, category)

    companion object {
        private const val SOURCE_BTA = "BTA"
    }
}
