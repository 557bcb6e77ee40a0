/*
 * Holds the state of a find-my-car map screen and exposes it as LiveData for a fragment to
 * observe. The car's spot can come from the user parking at the phone's current position, from the
 * end point of a new trip, from reverting an overwritten spot, or from the last saved location.
 * These paths update carLocation, move the marker, refresh the address and date texts and request
 * a zoom; parking, new trips and reverts also save the spot through FindCarUseCase. Live user
 * positions come from LiveLocationUseCase once location permissions are reported. Observers
 * registered at construction are removed in onCleared, and location updates are stopped there.
 */
package com.peldeto.mym.vehicle.view.viewmodel

import android.location.Address
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.TripBOMyM
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.vehicle.domain.usecases.FindCarUseCase
import com.peldeto.mym.vehicle.domain.usecases.GetLastSavedLocationUseCase

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FindMyCarFragmentViewModel(
    private val findCarUseCase: FindCarUseCase,
    private val liveLocationUseCase: LiveLocationUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
    private val getImportedTripsObservableUseCase: GetImportedTripsObservableUseCase,
    private val getLastSavedLocationUseCase: GetLastSavedLocationUseCase
) : BaseFragmentViewModel() {

    val showParkCarError: LiveData<Boolean>
        get() = _showParkCarError
    private val _showParkCarError = MutableLiveData<Boolean>()

    val displayManualCarSnackBar: LiveData<Boolean>
        get() = _displayManualCarSnackBar
    private val _displayManualCarSnackBar = MutableLiveData<Boolean>()

    val shareLocationText: LiveData<String>
        get() = _shareLocationText
    private val _shareLocationText = MutableLiveData<String>()

    val displayAddress: LiveData<String>
        get() = _displayAddress
    private val _displayAddress = MutableLiveData<String>()

    val displayDate: LiveData<List<String>>
        get() = _displayDate
    private val _displayDate = MutableLiveData<List<String>>()

    /**
     * Marker position as a two-element array, latitude at index 0 and longitude at index 1.
     */
    private val _markerCoordinates = MutableLiveData<Array<Double>>()
    val markerCoordinates: LiveData<Array<Double>> = _markerCoordinates

    private val _countryAddressList = MutableLiveData<List<Address>>()
    val countryAddressList: LiveData<List<Address>> = _countryAddressList

    /**
     * Only ever set to true here; each assignment asks the fragment to re-frame the map.
     */
    private val _zoomAroundLocations = MutableLiveData<Boolean>()
    val zoomAroundLocations: LiveData<Boolean> = _zoomAroundLocations

    private var _importedTrips = MutableLiveData<TripImportResult>()
    val importedTrips: LiveData<TripImportResult> = _importedTrips

    /**
     * Null means no known car spot; parkCar uses this to decide whether there is an earlier spot
     * to back up.
     */
    private val _carLocation = MutableLiveData<LocationBO?>(null)
    val carLocation: LiveData<LocationBO?> = _carLocation

    var isLocationFabClick = false
        private set

    var userLocation: Location? = null
        /**
         * Every new position, including each live update, also requests a zoom, so the map
         * re-frames as the user moves.
         */
        private set(value) {
            field = value
            _zoomAroundLocations.value = true
        }
    /**
     * Backup of the spot replaced when parkCar overwrites an existing location. It is read by
     * revertCarPark and never cleared, so repeated reverts restore the same spot.
     */
    private var tempCarLocation: LocationBO? = null

    fun parkCar() {
        launch {
            // Without a known phone position there is nothing to park at, so the fragment is told
            // to show an error and nothing else changes.
            if (userLocation == null) {
                _showParkCarError.value = true
                return@launch
            }

            val loc = userLocation ?: return@launch

            // First park: there is no earlier spot, so nothing is backed up and no snack bar is
            // raised.
            if (_carLocation.value == null) {
                _carLocation.value = LocationBO(
                    latitude = loc.latitude.toFloat(),
                    longitude = loc.longitude.toFloat(),
                    source = "SMARTPHONE"
                )
                drawMarker(loc.latitude, loc.longitude)
            } else {
                // Keeps the previous position, date, address and source (null source becomes "")
                // so that revertCarPark can restore the spot being overwritten.
                _carLocation.value?.let {
                    tempCarLocation = LocationBO(
                        latitude = it.latitude, longitude = it.longitude, date = it.date, source = it.source ?: ""
                    ).apply { address = it.address }
                }
                _carLocation.value = LocationBO(
                    latitude = loc.latitude.toFloat(),
                    longitude = loc.longitude.toFloat(),
                    source = "SMARTPHONE"
                )
                // Only overwrites raise the manual-park snack bar, since only they leave a backup
                // that revertCarPark can restore.
                _displayManualCarSnackBar.value = true
                drawMarker(loc.latitude, loc.longitude)
            }

            // A date is filled with the current time only when the new LocationBO has none.
            if (_carLocation.value?.date == null) {
                _carLocation.value?.date = Calendar.getInstance().time
            }
            // The address lookup runs on the Default dispatcher, and the result is set on the
            // coroutine's own context. This happens before saving, so the stored spot carries its
            // address.
            _carLocation.value?.let { parked ->
                parked.address = withContext(Dispatchers.Default) { findCarUseCase.getLocationAddress(parked) }
            }
            _carLocation.value?.let { findCarUseCase.setLastSavedLocalisation(it) }

            // refreshLocationText performs its own address lookup for the displayed text, separate
            // from the one stored above.
            carLocation.value?.let {
                refreshLocationText(it)
            }

            _zoomAroundLocations.value = true
        }
    }

    fun parkCarOnNewTrip(trip: TripBOMyM) {
        launch {
            // Trips without end car info are ignored, and a missing end date falls back to now. No
            // backup is taken here, so a later revert restores the spot from the last manual
            // overwrite, not the one this trip replaced.
            trip.carInfoEnd?.let { carInfo ->
                val latitude = carInfo.latitude
                val longitude = carInfo.longitude
                val date = carInfo.dateInfo ?: Date()
                val location = LocationBO(
                    latitude = latitude,
                    longitude = longitude,
                    date = date,
                    source = "SMARTPHONE"
                )
                _carLocation.value = location
                drawMarker(location.latitude.toDouble(), location.longitude.toDouble())
                findCarUseCase.setLastSavedLocalisation(location)
                refreshLocationText(location)
                _zoomAroundLocations.value = true
            }
        }
    }

    private fun drawMarker(latitude: Double, longitude: Double) {
        _markerCoordinates.value = arrayOf(latitude, longitude)
    }

    fun revertCarPark() {
        launch {
            // Nothing to revert unless parkCar has overwritten a spot at least once.
            val loc = tempCarLocation ?: return@launch
            // A new LocationBO with the backup's fields, including its address, becomes the
            // current spot and is saved again.
            _carLocation.value = LocationBO(
                latitude = loc.latitude,
                longitude = loc.longitude,
                date = loc.date,
                source = loc.source
            ).apply { address = loc.address }
            drawMarker(loc.latitude.toDouble(), loc.longitude.toDouble())
            _carLocation.value?.let { findCarUseCase.setLastSavedLocalisation(it) }
            refreshLocationText(loc)
            _zoomAroundLocations.value = true
        }
    }

    /**
     * A null location only clears the current spot; the marker, texts and zoom are left unchanged.
     */
    fun setCarLocation(location: LocationBO?) {
        _carLocation.value = location
        _carLocation.value?.let {
            drawMarker(it.latitude.toDouble(), it.longitude.toDouble())
            location?.let { it1 -> refreshLocationText(it1) }
            _zoomAroundLocations.value = true
        }
    }

    fun refreshLocationText(locationBO: LocationBO) {
        // Runs on a background dispatcher, so results go out through postValue. The date list is
        // fetched from the use case and is not taken from locationBO.
        launch(Dispatchers.Default) {
            val address = findCarUseCase.getLocationAddress(locationBO)
            _displayAddress.postValue(address)
            val carLocationDateList = findCarUseCase.getCarLocationDateList()
            _displayDate.postValue(carLocationDateList)
        }
    }

    fun locationPermissionsEnabled(
        startLocationUpdate: Boolean,
        findLastCarLocation: Boolean = false
    ) {
        if (startLocationUpdate) {
            launch {
                // Location updates start one second after this call, inside a coroutine. The
                // last-location lookup below does not wait and starts at once.
                delay(1000) // 1 second
                startLocationUpdates()
            }
        }
        if (findLastCarLocation) {
            getLastSavedCarLocalisation()
        }
    }

    fun getLastSavedCarLocalisation() {
        launch {
            val location = getLastSavedLocationUseCase.invoke()
            setCarLocation(location)
        }
    }

    private fun stopLocationUpdates() {
        liveLocationUseCase.stopLocationUpdates()
    }

    private fun startLocationUpdates() {
        // Each fix is assigned to userLocation, whose setter also triggers a zoom.
        liveLocationUseCase.startLocationUpdates {
            userLocation = it
        }

        liveLocationUseCase.getLastLocation()
    }

    fun zoomOnCountry() {
        launch {
            // The addresses are posted as they are, for the fragment to zoom onto the country.
            val addressList = findCarUseCase.getDisplayCountryAddress()
            _countryAddressList.postValue(addressList)
        }
    }

    /**
     * The three observers registered at construction are detached here, so their callbacks no
     * longer reach this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        stopLocationUpdates()
        getSelectedCarChangeObservableUseCase().clearObserver(vehicleChangeCallback)
        getImportedTripsObservableUseCase().clearObserver(observeImportedTripsCallBack)
        getNewTripsObservableUseCase().clearObserver(newTripObserver)
    }

    fun isLocationFabClick(click: Boolean) {
        isLocationFabClick = click
    }

    /**
     * These read the current values synchronously and return null until the first refresh has
     * posted.
     */
    fun getDisplayAddressValue(): String? = _displayAddress.value

    fun getDisplayDateValue(): List<String>? = _displayDate.value

    /**
     * True once any path has set a car spot; setCarLocation(null) makes it false again.
     */
    fun isCarLocationAvailable(): Boolean = _carLocation.value != null

    override fun observeSelectedVehicleChange() {
        getSelectedCarChangeObservableUseCase().observe(vehicleChangeCallback)
    }

    private fun observeNewTrip() {
        getNewTripsObservableUseCase().observe(newTripObserver)
    }

    /**
     * Each new trip parks the car at the trip's end; errors are only logged.
     */
    private val newTripObserver = object : CallBackListener<TripBOMyM> {
        override fun invoke(result: TripBOMyM) {
            parkCarOnNewTrip(result)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("Error in getting trip: ${error.errorCode} - ${error.errorLabel}")
        }
    }

    private fun subscribeToImportedTrips() {
        getImportedTripsObservableUseCase().observe(observeImportedTripsCallBack)
    }

    /**
     * Each import result is passed on unchanged to importedTrips; errors are only logged.
     */
    private val observeImportedTripsCallBack = object : CallBackListener<TripImportResult> {
        override fun invoke(result: TripImportResult) {
            _importedTrips.value = result
        }

        override fun onError(error: Failure) {
            MyMLogger.e("Could not import trips - error:${error.errorCode} - ${error.errorLabel}")
        }
    }

    // Runs after all observers above are initialized
    init {
        // Registration happens at construction, so these callbacks can fire at any point until
        // onCleared removes them.
        observeSelectedVehicleChange()
        observeNewTrip()
        subscribeToImportedTrips()
    }
}
