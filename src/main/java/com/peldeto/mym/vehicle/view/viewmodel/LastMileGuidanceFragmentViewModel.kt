/*
 * Backs the last-mile guidance screen. loadLastDestination publishes the last destination on
 * destination and keeps the trip's end location in a plain field that getTripEndLocation reads.
 * hideLastMileForTrip takes its trip id from the loaded destination, so it has an effect only
 * after that load has finished.
 */
package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetEndLocationFromTripUseCase
import com.base.domain.usecases.GetLastDestinationUseCase
import com.base.domain.usecases.lastmileguidance.UpdateLastMileVisibilityInPrefUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.carprotocol.bta.service.LocationBO

class LastMileGuidanceFragmentViewModel(private val updateLastMileVisibilityInPrefUseCase: UpdateLastMileVisibilityInPrefUseCase,
                                        private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
                                        private val getLastDestinationUseCase: GetLastDestinationUseCase,
                                        private val getEndLocationFromTripUseCase: GetEndLocationFromTripUseCase) :
    BaseFragmentViewModel() {

    private val _destination  = MutableLiveData<LocationBO>()

    val destination : LiveData<LocationBO> get() = _destination

    private var tripEndLocation : LocationBO? = null

     fun loadLastDestination(){
        launch {
            // Destination is published before the end location is fetched, so an observer can see
            // a destination while getTripEndLocation still returns the earlier value, which is
            // null on the first load.
            _destination.value =  getLastDestinationUseCase.invoke()
            tripEndLocation = getEndLocationFromTripUseCase.invoke()
        }
    }

    fun getTripEndLocation() : LocationBO? = tripEndLocation

    fun hideLastMileForTrip(){
        // If no destination has been loaded, the preference is not updated; otherwise tripId is
        // read from the loaded LocationBO.
        _destination.value?.run {
            // 13445: id under which the last-mile visibility is stored
            updateLastMileVisibilityInPrefUseCase.invoke(13445,
                                                         tripId)
        }
    }

    fun isDS() = getCurrentBrandUseCase.isDS()
}
