/*
 * Fetches dashboard trip data inside launch and publishes it through LiveData, keeping the
 * category map and its sorted keys readable as properties.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.smartapps.domain.entities.DashboardTripData
import com.peldeto.mym.smartapps.domain.usecases.DashboardTripsUseCase

class DashboardTripsViewModel(
    private val dashboardTripsUseCase: DashboardTripsUseCase,
    private val brandUseCase: GetCurrentBrandUseCase) : BaseFragmentViewModel() {

    /**
     * Only this class writes here; observers get the read-only dashboardTripData.
     */
    private val _dashboardTripData = MutableLiveData<DashboardTripData>()
    val dashboardTripData: LiveData<DashboardTripData> = _dashboardTripData
    var isCitreon = false
        private set
    var isRefreshing = false
        private set
    var mapData = mapOf<TripCategoryMyM, List<TripBOMyM>>()
        private set
    var sortedMapDataList = listOf<TripCategoryMyM>()
        private set

    /**
     * Marks refreshing and reads the brand before fetching; only errorCode 0 replaces the maps and
     * posts data.
     */
    fun refreshData() {
        this.launch {
            isRefreshing = true
            isCitreon = brandUseCase.isCitroen()
            val data = dashboardTripsUseCase()
            if (data.errorCode == 0) {
                mapData = data.tripCategoryMap
                sortedMapDataList = data.tripCategoryMapKeysSortedList
                // refresh UIs
                _dashboardTripData.postValue(data)
                isRefreshing = false
            }
        }
    }
}
