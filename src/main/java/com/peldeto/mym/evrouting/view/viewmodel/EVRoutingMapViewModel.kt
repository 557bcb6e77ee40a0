/*
 * Asks for the user's location and publishes it to the map, then stops listening after the first
 * fix. It also turns a calculated EV route into a list of flagged coordinates for display. A
 * started flag blocks duplicate location requests and lets onCleared stop a request that is still
 * waiting.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.usecases.LiveLocationUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.peldeto.mym.evrouting.domain.usecases.FetchEVChargingPointsAndRouteUseCase

class EVRoutingMapViewModel(
    private val liveLocationUseCase: LiveLocationUseCase,
    private val fetchEVChargingPointsAndRouteUseCase: FetchEVChargingPointsAndRouteUseCase
) : BaseFragmentViewModel() {

    /**
     * True only while a request waits for its first fix; the callback and onCleared reset it.
     */
    private var isLiveLocationStarted = false
    private val _userCurrentLocation = MutableLiveData<Location>()
    val userCurrentLocation: LiveData<Location>
        get() = _userCurrentLocation
    private val _chargeRoutePointsList = MutableLiveData<List<Pair<Boolean, LatLng>>>()
    val chargeRoutePointsList: LiveData<List<Pair<Boolean, LatLng>>>
        get() = _chargeRoutePointsList

    var startingMarker: Marker? = null
    var ignoreStartingLocation: Boolean = false

    fun startLiveLocation() {
        // A second call while a request is waiting does nothing, so only one location request is
        // open at a time.
        if (isLiveLocationStarted.not()) {
            isLiveLocationStarted = true
            liveLocationUseCase.startLocationUpdates {
                // Stops updates on the first callback, so each start call delivers exactly one
                // location to the LiveData.
                liveLocationUseCase.stopLocationUpdates()
                _userCurrentLocation.value = it
                isLiveLocationStarted = false
            }
        }
    }

    fun clearPointList() {
        // Emits an empty list rather than null, so observers stop showing the previous route's
        // points.
        _chargeRoutePointsList.value = listOf()
    }

    fun fetchChargingAndRoutePoints(routeInfo: CalculateEVRouteResponse) {
        launch {
            _chargeRoutePointsList.value =
                fetchEVChargingPointsAndRouteUseCase.invoke(routeInfo)
        }
    }

    override fun onCleared() {
        // Stops only a request that is still waiting, since a request that already delivered has
        // stopped itself.
        if (isLiveLocationStarted) {
            liveLocationUseCase.stopLocationUpdates()
            isLiveLocationStarted = false
        }
        super.onCleared()
    }
}
