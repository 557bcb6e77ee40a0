package com.peldeto.mym.smartapps.domain.entities

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM

/**
 * The trips card of the dashboard. errorCode 0 means the counts and maps were loaded.
 */
data class DashboardTripData(
    var errorCode: Int = 0,
    var newTripsCount: String = "",
    var tripCountForCurrentCar: String = "",
    var tripCategoryMap: Map<TripCategoryMyM, List<TripBOMyM>> = mapOf(),
    var tripCategoryMapKeysSortedList: List<TripCategoryMyM> = listOf(),
    var isOtherCategoriesVisible: Boolean = false
)
