package com.peldeto.mym.assistance.view.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.data.datasources.boModels.Assistance
import com.base.domain.usecases.LiveLocationUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.entities.KeepTrackAssistanceData
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase
import com.peldeto.mym.assistance.domain.usecases.GetAssistanceFollowUpDataUseCase

/**
 * The follow-up map of a request: where the car is, where the patrol is and, once known, where the
 * user is.
 */
class KeepTrackMapViewModel(
    private val getAssistanceFollowUpDataUseCase: GetAssistanceFollowUpDataUseCase,
    private val assistanceRequestUseCase: AssistanceRequestUseCase,
    private val liveLocationUseCase: LiveLocationUseCase
) : BaseFragmentViewModel() {

    private val _viewData = MutableLiveData<KeepTrackAssistanceData>()
    val viewData: LiveData<KeepTrackAssistanceData> = _viewData

    private val _assistanceNumber = MutableLiveData<String>()
    val assistanceNumber: LiveData<String> = _assistanceNumber

    private val _locationList = MutableLiveData<List<Location>>()

    /** The car (first), the patrol (second) and the user (third, once a position is known). */
    val locationList: LiveData<List<Location>> = _locationList

    /** true after a tap on the "my position" button, until the permission check answers. */
    var isLocationFabClick = false
        private set

    private var vehicleLocation: Location? = null
    private var patrolLocation: Location? = null
    private var userLocation: Location? = null
    private var isUpdatingLocation = false

    fun isLocationFabClick(click: Boolean) {
        isLocationFabClick = click
    }

    /** A null request (none fetched yet) leaves the map as it is. */
    fun initView(assistance: Assistance?) {
        assistance ?: return
        vehicleLocation = toLocation(
            assistance.vehicleLocationCoordinatesLatitude, assistance.vehicleLocationCoordinatesLongitude
        )
        patrolLocation = toLocation(assistance.patrolLatitude, assistance.patrolLongitude)
        _viewData.value = getAssistanceFollowUpDataUseCase.getKeepTrackData(assistance)
        publishLocations()
    }

    fun callAssistance() {
        _assistanceNumber.value = assistanceRequestUseCase.getAssistanceNumber()
    }

    /** Location permission granted: the user's position follows on the map. */
    fun locationPermissionsEnabled() {
        startLocationUpdates()
    }

    /** Asks for the user's last known position (the location permission is granted). */
    fun getLastLocation() {
        startLocationUpdates()
        liveLocationUseCase.getLastLocation()
    }

    private fun startLocationUpdates() {
        if (isUpdatingLocation) return
        isUpdatingLocation = true
        liveLocationUseCase.startLocationUpdates { location ->
            userLocation = location
            publishLocations()
        }
    }

    private fun publishLocations() {
        val vehicle = vehicleLocation ?: return
        val patrol = patrolLocation ?: return
        _locationList.value = listOfNotNull(vehicle, patrol, userLocation)
    }

    private fun toLocation(latitude: Double?, longitude: Double?): Location =
        Location("assistance").apply {
            this.latitude = latitude ?: 0.0
            this.longitude = longitude ?: 0.0
        }

    override fun onCleared() {
        super.onCleared()
        if (isUpdatingLocation) liveLocationUseCase.stopLocationUpdates()
    }
}
