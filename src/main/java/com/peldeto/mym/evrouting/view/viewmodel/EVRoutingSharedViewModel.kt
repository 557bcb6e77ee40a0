/*
 * Holds the EV routing screen state shared between views and exposes it as read-only LiveData.
 * Each value sits in a private MutableLiveData field that only this class writes. A destination
 * and a current location must both be set before calculateEvRoute does anything. That calculation
 * builds a start/arrival pair, keeps a snapshot of the request in destinationToBeStored, and posts
 * either the route or a Failure. Sending runs in order: sendDestination, then the disclaimer or
 * bluetooth event, then sendDestinationAfterDisclaimerCheck. That last step checks privacy before
 * sending and stores the snapshot as the last sent destination on success.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.domain.usecases.GetUrlFromServicesUseCase
import com.base.domain.usecases.IsCitroenUseCase
import com.base.domain.usecases.MapUseCase
import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import com.base.domain.usecases.sendtonav.GetPrivacyFromPimsUseCase
import com.base.domain.usecases.unit.SetPrivacyStateUseCase
import com.base.utils.Failure
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayLegsData
import com.peldeto.mym.evrouting.domain.entities.PlugType
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.entities.StartArrivalPosition
import com.peldeto.mym.evrouting.domain.entities.plugListToString
import com.peldeto.mym.evrouting.domain.entities.toDestinationLocation
import com.peldeto.mym.evrouting.domain.entities.toSelectedDestination
import com.peldeto.mym.evrouting.domain.entities.toUserLocation
import com.peldeto.mym.evrouting.domain.usecases.AddRemoveFavDestUseCase
import com.peldeto.mym.evrouting.domain.usecases.CalculateEVRouteUseCase
import com.peldeto.mym.evrouting.domain.usecases.EVDisclaimerCheckUseCase
import com.peldeto.mym.evrouting.domain.usecases.EVSendDestinationUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetCurrentBatteryLevelUseCase
import com.peldeto.mym.evrouting.domain.usecases.InsertGetLastSentDestinationUseCase
import com.peldeto.mym.evrouting.domain.usecases.IsFavoriteDestinationPresentUseCase

/**
 * Every collaborator is an injected use case; the class holds no view reference and reaches views
 * only through the LiveData pairs and the public var flags below.
 */
class EVRoutingSharedViewModel(
    private val calculateEVRouteUseCase: CalculateEVRouteUseCase,
    private val evSendDestinationUseCase: EVSendDestinationUseCase,
    private val insertGetLastSentDestinationUseCase: InsertGetLastSentDestinationUseCase,
    private val evDisclaimerCheckUseCase: EVDisclaimerCheckUseCase,
    private val mapUseCase: MapUseCase,
    private val getUrlFromServicesUseCase: GetUrlFromServicesUseCase,
    private val getServiceSubscriptionInfoUseCase: GetServiceSubscriptionInfoUseCase,
    private val getCurrentBatteryLevelUseCase: GetCurrentBatteryLevelUseCase,
    private val isFavoriteDestinationPresentUseCase: IsFavoriteDestinationPresentUseCase,
    private val addRemoveFavDestUseCase: AddRemoveFavDestUseCase,
    private val getPrivacyFromPimsUseCase: GetPrivacyFromPimsUseCase,
    private val setPrivacyStateUseCase: SetPrivacyStateUseCase,
    private val setPrivacyStatusObservableUseCase: SetPrivacyStatusObservableUseCase,
    private val isCitroenUseCase: IsCitroenUseCase,
    private val checkServicesEnabledUseCase: CheckServicesEnabledUseCase
) : BaseActivityViewModel() {

    /**
     * Unit-typed events carry no data; posting Unit again still notifies active observers, and
     * since LiveData keeps its last value, an observer attached later receives it once more.
     */
    private val _locationFabClicked: MutableLiveData<Unit> = MutableLiveData()
    val locationFabClicked: LiveData<Unit>
        get() = _locationFabClicked

    private val _mapReady: MutableLiveData<Unit> = MutableLiveData()
    val mapReady: LiveData<Unit>
        get() = _mapReady

    /**
     * Only clearDestination writes this, and only true, while the calculated-route view is
     * displayed.
     */
    private val _currentLocationWithDest: MutableLiveData<Boolean> = MutableLiveData()
    val currentLocationWithDest: LiveData<Boolean>
        get() = _currentLocationWithDest

    /**
     * addRemoveFavorite mutates the object posted here in place, so observers see its isFavorite
     * and uid changes only when they next read it, not through a new notification.
     */
    private val _destination: MutableLiveData<SelectedDestination> = MutableLiveData()
    val destination: LiveData<SelectedDestination>
        get() = _destination

    private val _currentLocation: MutableLiveData<SelectedDestination> = MutableLiveData()
    val currentLocation: LiveData<SelectedDestination>
        get() = _currentLocation

    /**
     * Reset to null on every failed calculation and by clearDestination, so observers must accept
     * null even though the type argument is non-null.
     */
    private val _calculatedEVRoute: MutableLiveData<CalculateEVRouteResponse> = MutableLiveData()
    val calculatedEVRoute: LiveData<CalculateEVRouteResponse>
        get() = _calculatedEVRoute

    /**
     * Set to null after each successful calculation, so a null here means the latest calculation
     * raised no error.
     */
    private val _errorInEvRouteCalc: MutableLiveData<Failure> = MutableLiveData()
    val errorInEvRouteCalc: LiveData<Failure>
        get() = _errorInEvRouteCalc

    /**
     * True from the start of a calculation until its result is posted; calculateEvRoute never sets
     * it when it returns early for a missing destination or location.
     */
    private val _calculatingEvRoute: MutableLiveData<Boolean> = MutableLiveData()
    val calculatingEvRoute: LiveData<Boolean>
        get() = _calculatingEvRoute

    /**
     * Carries the string from a confirmed send, or a Failure; code -1 covers both a send the use
     * case reports as not done and a missing destination.
     */
    private val _destinationSent: MutableLiveData<ResultEvent<String>> = MutableLiveData()
    val destinationSent: LiveData<ResultEvent<String>>
        get() = _destinationSent

    private val _displayDisclaimerPopUp: MutableLiveData<Unit> = MutableLiveData()
    val displayDisclaimerPopUp: LiveData<Unit>
        get() = _displayDisclaimerPopUp

    /**
     * Only ever set to false in this class, by sendDestination when no disclaimer is needed.
     */
    private val _bluetoothCheckWithIsDirectCheck: MutableLiveData<Boolean?> = MutableLiveData()
    val bluetoothCheckWithIsDirectCheck: LiveData<Boolean?>
        get() = _bluetoothCheckWithIsDirectCheck

    /**
     * Posted by checkPrivacy when the privacy state blocks sending; in that case no
     * destinationSent value is posted.
     */
    private val _privacyError: MutableLiveData<Failure> = MutableLiveData()
    val privacyError: LiveData<Failure>
        get() = _privacyError

    /**
     * Holds the subscription URL, or null when the subscription lookup did not succeed.
     */
    private val _rlevUrl: MutableLiveData<String?> = MutableLiveData()
    val rlevUrl: LiveData<String?>
        get() = _rlevUrl

    private val _shareDestination: MutableLiveData<Boolean> = MutableLiveData()
    val shareDestination: LiveData<Boolean>
        get() = _shareDestination

    private val _isItineraryPrefNeeded: MutableLiveData<Unit> = MutableLiveData()
    val isItineraryPrefNeeded: LiveData<Unit>
        get() = _isItineraryPrefNeeded

    private val _destinationIsFavorite: MutableLiveData<Boolean> = MutableLiveData()
    val destinationIsFavorite: LiveData<Boolean>
        get() = _destinationIsFavorite

    private val _displayFavoriteAddedPopup: MutableLiveData<Boolean> = MutableLiveData()
    val displayFavoriteAddedPopup: LiveData<Boolean>
        get() = _displayFavoriteAddedPopup

    /**
     * Starts at a fixed integer code; getBatteryLevelState replaces it with another fixed code
     * when the battery read succeeds, or with the failure's errorCode otherwise.
     */
    private val _displayRlevSubscribeText: MutableLiveData<Int> = MutableLiveData(33892)
    val displayRlevSubscribeText: LiveData<Int>
        get() = _displayRlevSubscribeText

    /**
     * Setting it to false also drops destinationToBeStored, so a send made after the route view
     * closes passes null to the last-sent store rather than an older request.
     */
    var isCalcRouteDisplayed: Boolean = false
        set(isDisplay) {
            field = isDisplay
            if (!field) {
                destinationToBeStored = null
            }
        }

    var evRoutingIsAddFlag: Boolean = true
    /**
     * Holds the charge used by the latest successful calculation; clearDestination resets it to 0.
     */
    var evRoutingCurrentCharge = 0
    var evRoutingInsertAtPosition: Int = 0
    /**
     * refreshItinerary sets it true when it starts a calculation and false whenever it sends the
     * user to preferences; setEvRoutingRefreshedSuccessful is the only outside writer.
     */
    var evRoutingRefreshedSuccessfulFlag: Boolean = false
        private set
    /**
     * Snapshot of the last calculation request, holding destination and origin fields plus the
     * charge, plug, toll and traffic settings. It is written before the route result is known, so
     * it is still set after a failed calculation.
     */
    var destinationToBeStored: SelectedDestination? = null
        private set
    var displayLegsData: List<BasicCalculatedDisplayLegsData>? = null

    // True while the last sent destination itinerary is being calculated
    var seeItineraryInProgress = false
        private set

    fun setEvRoutingRefreshedSuccessful(evRoutingRefreshedSuccessfulFlag: Boolean) {
        this.evRoutingRefreshedSuccessfulFlag = evRoutingRefreshedSuccessfulFlag
    }

    // FAB location clicked
    fun locationFabClicked() {
        // Each call posts Unit again, so repeated taps notify observers every time.
        _locationFabClicked.value = Unit
    }

    // Map ready
    fun mapReady() {
        _mapReady.value = Unit
    }

    // Get battery level based on subscription state
    fun getBatteryLevelState() {
        launch {
            // A successful read ignores the returned level and posts only a fixed code; only
            // refreshItinerary uses the level itself.
            when (val batteryLevelResult: ResultEvent<Int> = getCurrentBatteryLevelUseCase.invoke()) {
                is ResultEvent.Success -> {
                    _displayRlevSubscribeText.value = 33577
                }
                is ResultEvent.Failure -> {
                    _displayRlevSubscribeText.value = batteryLevelResult.errorCode
                }
            }
        }
    }

    // User set new destination
    fun setNewDestination(selectedDestination: SelectedDestination) {
        // Post first: checkIfAlreadyFavDestination reads destination.value, so the order makes it
        // query the new destination.
        _destination.value = selectedDestination
        checkIfAlreadyFavDestination()
    }

    // User cleared destination
    fun clearDestination() {
        // With the route view open, observers are told to fall back to the current location; the
        // route, the stored snapshot and the charge are cleared either way, while _destination
        // keeps its value.
        if (isCalcRouteDisplayed) {
            _currentLocationWithDest.value = true
        }
        _calculatedEVRoute.value = null
        destinationToBeStored = null
        evRoutingCurrentCharge = 0
    }

    // User cleared current location
    fun clearCurrentLocation() {
        _currentLocation.value = null
    }

    // User set share current location to last destination
    fun shareDestination(isFromPref: Boolean) {
        _shareDestination.value = isFromPref
    }

    // Set current location based on given Location information
    fun setCurrentUserLocation(location: Location) {
        // Reverse-geocodes the coordinates first, so currentLocation updates only after the
        // address lookup returns.
        launch {
            val geocoder = mapUseCase.getLocationAddress(location.latitude, location.longitude)
            val selectedDestination = location.toSelectedDestination(geocoder.address)
            _currentLocation.value = selectedDestination
        }
    }

    // Set current location based on given SelectedDestination
    fun setCurrentUserLocation(location: SelectedDestination) {
        // Posts the given object as is, with no address lookup.
        _currentLocation.value = location
    }

    // EV routing calculation decisions
    fun calculateEvRoute(
        currentCharge: Int,
        minChargeAtDest: Int,
        plugList: List<PlugType>,
        traffic: Boolean,
        avoidTolls: Boolean,
        isRefreshItinerary: Boolean
    ) {
        // Both guards return silently before any flag is set, so a missing value produces no
        // loading state and no error.
        val destination = destination.value ?: return
        val currentLoc = currentLocation.value ?: return
        // Set before launch so observers see the loading state at once.
        _calculatingEvRoute.value = true
        launch {
            // Origin latitude and longitude come first, then the destination's; the
            // SelectedDestination constructor below takes longitude before latitude instead.
            val startArrivalPos = StartArrivalPosition(
                currentLoc.latitude,
                currentLoc.longitude,
                destination.latitude,
                destination.longitude
            )
            // Built from values captured before launch, with false as the favorite flag and the
            // plug list turned into a string, so it mirrors exactly the request being calculated.
            destinationToBeStored = SelectedDestination(
                destination.placeId, destination.longitude, destination.latitude,
                destination.placeName, destination.address,
                currentLoc.placeId, currentLoc.longitude, currentLoc.latitude,
                currentLoc.placeName, currentLoc.address,
                false, plugListToString(plugList), currentCharge, minChargeAtDest,
                avoidTolls, traffic
            )
            // The final argument is true here and in seeItinerary alike.
            val calculationResult = calculateEVRouteUseCase.invoke(
                startArrivalPos,
                currentCharge,
                minChargeAtDest,
                plugList,
                traffic,
                avoidTolls,
                true
            )
            // On success the error is cleared before the route is posted; on failure the route is
            // cleared, so observers never see a new route beside an old error.
            when (calculationResult) {
                is ResultEvent.Success -> {
                    evRoutingCurrentCharge = currentCharge
                    _errorInEvRouteCalc.value = null
                    _calculatedEVRoute.value = calculationResult.value
                    // Only a caller passing true stores the snapshot as the last sent destination;
                    // refreshItinerary passes false, so a refreshed route is not stored again.
                    if (isRefreshItinerary) {
                        insertGetLastSentDestinationUseCase.invoke(false, destinationToBeStored)
                    }
                }
                is ResultEvent.Failure -> {
                    _errorInEvRouteCalc.value = Failure(
                        calculationResult.errorCode,
                        calculationResult.errorLabel
                    )
                    _calculatedEVRoute.value = null
                }
            }
            // Reached on both branches, ending the loading state set before launch.
            _calculatingEvRoute.value = false
        }
    }

    // Calculate EV route based on last sent destination
    fun seeItinerary() {
        // Restores destination and user location from the stored request, then recalculates with
        // its stored charge and settings, so the view shows the request that was last sent.
        launch {
            seeItineraryInProgress = true
            _calculatingEvRoute.value = true
            // Called with true, the use case returns a stored destination; calls elsewhere pass
            // false plus a destination to store.
            val lastSentDestination = insertGetLastSentDestinationUseCase.invoke(true)
            // With nothing stored, only the two progress flags are reset; no destination, location
            // or error is posted.
            if (lastSentDestination != null) {
                _destination.value = lastSentDestination.toDestinationLocation()
                _currentLocation.value = lastSentDestination.toUserLocation()
                val startArrivalPos = StartArrivalPosition(
                    lastSentDestination.userLatitude,
                    lastSentDestination.userLongitude,
                    lastSentDestination.latitude,
                    lastSentDestination.longitude
                )
                when (
                    val calculationResult: ResultEvent<CalculateEVRouteResponse> =
                        calculateEVRouteUseCase.invoke(
                            startArrivalPos,
                            lastSentDestination.currentChargePercent,
                            lastSentDestination.minChargeAtDestPercent,
                            lastSentDestination.plugTypeList,
                            lastSentDestination.traffic,
                            lastSentDestination.avoidTolls,
                            true
                        )
                ) {
                    is ResultEvent.Success -> {
                        // Neither outcome here touches destinationToBeStored or the last-sent
                        // store, unlike calculateEvRoute.
                        evRoutingCurrentCharge = lastSentDestination.currentChargePercent
                        _errorInEvRouteCalc.value = null
                        _calculatedEVRoute.value = calculationResult.value
                    }
                    is ResultEvent.Failure -> {
                        _errorInEvRouteCalc.value = Failure(
                            calculationResult.errorCode,
                            calculationResult.errorLabel
                        )
                        _calculatedEVRoute.value = null
                    }
                }
                seeItineraryInProgress = false
                _calculatingEvRoute.value = false
            } else {
                seeItineraryInProgress = false
                _calculatingEvRoute.value = false
            }
        }
    }

    // User clicks on send destination check if disclaimer is needed
    fun sendDestination() {
        // invoke(true) returns whether the disclaimer must show; setDisclaimerDisplay calls the
        // same use case with false to save the user's choice.
        val isDisclaimerNeeded = evDisclaimerCheckUseCase.invoke(true)
        if (isDisclaimerNeeded) {
            _displayDisclaimerPopUp.value = Unit
        } else {
            // With no disclaimer needed, the flow moves straight to the bluetooth check, passing
            // false.
            _bluetoothCheckWithIsDirectCheck.value = false
        }
    }

    // User sets disclaimer display preference when send destination used
    fun setDisclaimerDisplay(isShown: Boolean) {
        evDisclaimerCheckUseCase.invoke(false, isShown)
    }

    // After disclaimer popup validation, user can send destination
    fun sendDestinationAfterDisclaimerCheck(isDirectSendDestination: Boolean = false) {
        launch {
            // When privacy blocks sending, checkPrivacy has already posted privacyError and
            // nothing more is posted here.
            if (checkPrivacy()) {
                // A direct send uses the chosen destination. Otherwise the target is the last
                // point of the route's first leg, named after its charging park.
                val destination: SelectedDestination? = if (isDirectSendDestination) {
                    destination.value
                } else {
                    val itineraryDest = calculatedEVRoute.value
                    itineraryDest?.let { it ->
                        val leg = it.legs[0]
                        val latitude = leg.points.last().latitude
                        val longitude = leg.points.last().longitude
                        if (latitude != null && longitude != null) {
                            // City, postal code and country code are joined with no separator, and
                            // a missing part becomes empty. For example, Lyon, 69001 and FR give
                            // Lyon69001FR, and three missing parts give an empty address.
                            val formattedAddress = StringBuilder().apply {
                                append(leg.summary.chargingInformations?.chargingParkLocation?.city ?: "")
                                append(leg.summary.chargingInformations?.chargingParkLocation?.postalCode ?: "")
                                append(leg.summary.chargingInformations?.chargingParkLocation?.countryCode ?: "")
                            }.toString()
                            SelectedDestination(
                                leg.summary.chargingInformations?.chargingParkExternalId,
                                longitude,
                                latitude,
                                leg.summary.chargingInformations?.chargingParkName,
                                formattedAddress
                            )
                        } else {
                            null
                        }
                    }
                }
                if (destination != null) {
                    when (val sendDestinationResult = evSendDestinationUseCase.invoke(destination)) {
                        is ResultEvent.Success -> {
                            MyMLogger.i("EvSendDestinationUseCase success ${sendDestinationResult.value}")
                            // The success value is a pair: first tells whether the send went
                            // through, and second is the string posted to observers.
                            if (sendDestinationResult.value.first) {
                                // Only a confirmed send stores the snapshot from the last
                                // calculation as the last sent destination.
                                insertGetLastSentDestinationUseCase.invoke(false, destinationToBeStored)
                                _destinationSent.value = ResultEvent.Success(sendDestinationResult.value.second)
                            } else {
                                _destinationSent.value = ResultEvent.Failure(-1)
                            }
                        }
                        is ResultEvent.Failure -> {
                            MyMLogger.e("EvSendDestinationUseCase error ${sendDestinationResult.errorCode} - ${sendDestinationResult.errorLabel}")
                            _destinationSent.value = ResultEvent.Failure(
                                sendDestinationResult.errorCode,
                                sendDestinationResult.errorLabel
                            )
                        }
                    }
                } else {
                    // No usable target, such as a final point without coordinates, is reported as
                    // failure code -1.
                    _destinationSent.value = ResultEvent.Failure(-1)
                }
            }
        }
    }

    /**
     * Maps the privacy value to a stored privacy state and returns whether sending may continue.
     * fullprivate and geolocationprivate store that state, post privacyError and return false, and
     * fullprivate also sets the observable status. none stores none and returns true, and any
     * other value stores notavailable and returns true.
     */
    private suspend fun checkPrivacy(): Boolean {
        return when (val getPrivacyResult = getPrivacyFromPimsUseCase.invoke()) {
            is ResultEvent.Success -> {
                MyMLogger.i("Privacy success - ${getPrivacyResult.value}")
                when (getPrivacyResult.value) {
                    "fullprivate" -> {
                        setPrivacyStateUseCase.invoke("fullprivate")
                        setPrivacyStatusObservableUseCase.invoke("Full")
                        _privacyError.value = Failure(
                            344629
                        )
                        false
                    }
                    "geolocationprivate" -> {
                        setPrivacyStateUseCase.invoke("geolocationprivate")
                        _privacyError.value = Failure(
                            344629
                        )
                        false
                    }
                    "none" -> {
                        setPrivacyStateUseCase.invoke("none")
                        true
                    }
                    else -> {
                        setPrivacyStateUseCase.invoke("notavailable")
                        true
                    }
                }
            }
            is ResultEvent.Failure -> {
                // A failed read does not block sending; it is handled the same way as an unknown
                // value.
                MyMLogger.e("Privacy Error - ${getPrivacyResult.errorCode}")
                setPrivacyStateUseCase.invoke("notavailable")
                true
            }
        }
    }

    // Get the RLEV url with token
    fun getRlevUrlWithToken() {
        launch {
            // The URL lookup, the web view check and the subscription lookup run one after another
            // in one block, and the last one uses both earlier results.
            val url = getUrlFromServicesUseCase.invoke("remotelev_", false)
            val webView = checkServicesEnabledUseCase.invoke("sams_remote_in_webview")
            val subInfo = getServiceSubscriptionInfoUseCase.invoke(url, webView)
            _rlevUrl.value = if (subInfo.isSuccess) {
                subInfo.subscriptionUrl
            } else {
                null
            }
        }
    }

    // Get automatic itinerary
    fun refreshItinerary(lastSentDestination: SelectedDestination) {
        // Without a current location, the user is sent to preferences at once, before any battery
        // read.
        if (currentLocation.value == null) {
            _isItineraryPrefNeeded.value = Unit
            evRoutingRefreshedSuccessfulFlag = false
            return
        }
        launch {
            // The battery level becomes the current charge, and the other settings come from
            // lastSentDestination. A level of 45 calculates with 45, while 0 or a failed read
            // sends the user to preferences.
            when (val batteryLevelResult: ResultEvent<Int> = getCurrentBatteryLevelUseCase.invoke()) {
                is ResultEvent.Success -> {
                    // If battery level is 0 or less then go to preferences
                    if (batteryLevelResult.value > 0) {
                        // Post first, since calculateEvRoute reads destination.value and returns
                        // early when it is null.
                        _destination.value = lastSentDestination
                        // Set before the result is known, so it marks that a refresh started, not
                        // that the route succeeded.
                        evRoutingRefreshedSuccessfulFlag = true
                        calculateEvRoute(
                            batteryLevelResult.value,
                            lastSentDestination.minChargeAtDestPercent,
                            lastSentDestination.plugTypeList,
                            lastSentDestination.traffic,
                            lastSentDestination.avoidTolls,
                            false
                        )
                    } else {
                        _isItineraryPrefNeeded.value = Unit
                        evRoutingRefreshedSuccessfulFlag = false
                    }
                }
                is ResultEvent.Failure -> {
                    _isItineraryPrefNeeded.value = Unit
                    evRoutingRefreshedSuccessfulFlag = false
                }
            }
        }
    }

    // Check if destination favorite
    private fun checkIfAlreadyFavDestination() {
        // Does nothing when no destination is set; the favorite state is true exactly when the
        // lookup returns a non-null match.
        destination.value?.let {
            launch {
                val favoriteDest = isFavoriteDestinationPresentUseCase.invoke(it)
                _destinationIsFavorite.value = favoriteDest != null
            }
        }
    }

    // Add or remove favorite destination
    fun addRemoveFavorite() {
        launch {
            destination.value?.let {
                // Reads the last posted favorite state, so a call made before an earlier check
                // finishes acts on the previous value.
                if (_destinationIsFavorite.value == true) {
                    // Remove fav
                    addRemoveFavDestUseCase.invoke(false, it)
                } else {
                    // Add fav
                    it.isFavorite = true
                    it.uid = 0
                    // Before this add, the object held in _destination is itself marked favorite
                    // and given uid 0, without being posted again.
                    addRemoveFavDestUseCase.invoke(true, it)
                }
                // Queries the store again after the change rather than flipping the flag locally.
                checkIfAlreadyFavDestination()
            }
        }
    }

    // Display favorite added popup on the user map screen
    fun displayFavoriteAddedPopup(isFromPref: Boolean) {
        _displayFavoriteAddedPopup.value = isFromPref
    }

    /**
     * Calls the use case on every call and caches no result.
     */
    fun isCitroen(): Boolean = isCitroenUseCase.invoke()
}
