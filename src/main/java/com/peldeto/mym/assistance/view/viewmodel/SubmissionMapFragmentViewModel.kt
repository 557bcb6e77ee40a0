package com.peldeto.mym.assistance.view.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.AddressGeocoder
import com.base.domain.usecases.LiveLocationUseCase
import com.base.domain.usecases.MapUseCase
import com.base.view.fragments.BaseFragmentViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The map where the user places the car for an assistance request: the phone's position, and the
 * address of the position chosen.
 */
class SubmissionMapFragmentViewModel(
    private val liveLocationUseCase: LiveLocationUseCase,
    private val mapUseCase: MapUseCase
) : BaseFragmentViewModel() {

    private val _currentLocation = MutableLiveData<Location>()
    val currentLocation: LiveData<Location> = _currentLocation

    private val _locationAddress = MutableLiveData<AddressGeocoder>()
    val locationAddress: LiveData<AddressGeocoder> = _locationAddress

    private var isUpdatingLocation = false

    /** Location permission granted: each new position of the phone goes to currentLocation. */
    fun startLocationUpdates() {
        if (isUpdatingLocation) return
        isUpdatingLocation = true
        liveLocationUseCase.startLocationUpdates { location ->
            _currentLocation.value = location
        }
    }

    /** Asks for the phone's last known position; nothing to ask before location updates started. */
    fun getLastLocation() {
        if (isUpdatingLocation) liveLocationUseCase.getLastLocation()
    }

    /** Looks the address of a position up (geocoder, off the main thread). */
    fun getLocationAddress(latitude: Double, longitude: Double) {
        launch(Dispatchers.IO) {
            _locationAddress.postValue(mapUseCase.getLocationAddress(latitude, longitude))
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (isUpdatingLocation) liveLocationUseCase.stopLocationUpdates()
    }
}
