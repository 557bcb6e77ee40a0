/*
 * Holds the state of the dealer locator map screen, so that it survives as long as the view model
 * does. Searches, the favorite-dealer lookup and the O2X-car lookup run in coroutines that update
 * fields or LiveData when they finish, so a getter called before that returns the old value.
 * Location updates start only after locationPermissionsEnabled(true) and a one-second delay, and
 * onCleared stops them only if they were started. The many boolean pairs are plain stores that the
 * screen sets and reads to coordinate camera moves, dialogs and banners.
 */
package com.peldeto.mym.dealer.view.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsVinO2XVehicleUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.domain.entities.DealerFoundData
import com.peldeto.mym.dealer.domain.usecases.DealerLocatorUseCase
import com.peldeto.mym.dealer.domain.usecases.FindDealersAroundLocationUseCase
import kotlinx.coroutines.delay

/**
 * State of the dealer locator map: the search results and their filtered view, the selected and
 * favorite dealers, the O2X tab, the user's position and the one-shot flags the map screen uses
 * to decide how to move the camera after a search.
 */
class DealerLocatorMapFragmentViewModel(
    private val dealerLocatorUseCase: DealerLocatorUseCase,
    private val findDealersAroundLocationUseCase: FindDealersAroundLocationUseCase,
    private val liveLocationUseCase: LiveLocationUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
    private val carUseCase: CarUseCase,
    private val isVinO2XVehicleUseCase: IsVinO2XVehicleUseCase
) : BaseFragmentViewModel() {

    /**
     * Keeps the last search result, so an observer that attaches again receives the previous
     * search at once.
     */
    private val _dealerFoundData = MutableLiveData<DealerFoundData?>()
    private val _dealerInfoDataError = MutableLiveData<Failure>()

    /**
     * Emits true for each new position of the user; the screen zooms on the first one only.
     */
    private val _zoomAroundLocations = MutableLiveData<Boolean>()

    /**
     * The unfiltered search results and the filtered subset are stored apart, so filters can be
     * applied again to the full set without a new search.
     */
    private var results: List<DealerMYM>? = null
    private var filteredResults: List<DealerMYM>? = null
    /**
     * Starts as an empty ArrayList and is replaced, never changed in place, by
     * setActivatedFilters.
     */
    private var activeFilters: ArrayList<DealerFilterParam> = ArrayList()

    /**
     * Set by each location update and by currentLocation; null until one of them runs.
     */
    private var lastLocation: Location? = null
    /**
     * Both coordinates stay 0.0 until the screen sets a search origin.
     */
    private var fromLatitude: Double = 0.0
    private var fromLongitude: Double = 0.0
    private var searchQuery: String? = null

    private var lastClickedDealer: DealerMYM? = null
    private var currentDealer: DealerMYM? = null
    private var dealerBOFavorite: DealerMYM? = null

    private var embedded = false
    private var checkPRDV = false
    private var tabO2XSelected = false
    private var existO2XVIN = false
    private var hasOpenedDetails = false
    private var shouldCenterMap = false
    private var zoom = false
    /**
     * zoomAround and firstStart start true, so the first position or search counts as a first time
     * until the screen clears them.
     */
    private var zoomAround = true
    private var centeringOnFavorite = false
    private var loading = false
    private var initialLocationFlag = false
    private var firstStart = true
    private var cameraMoveByUser = false
    private var onlineDialog = false
    private var mapSetting = false
    private var locationUpdatesStarted = false

    // Banners stay shown until the user closes them.
    private var showInfoO2X = true
    private var showInfoCitroen = true
    private var showInfoPDVFavorite = true
    private var showDialogInfoPDVFavorite = true

    /**
     * Nothing is loaded here; the screen triggers each lookup itself.
     */
    override fun viewReady() {}

    fun getDEFAULT_ZOOM(): Float = DEFAULT_ZOOM

    fun getDealerFoundData(): LiveData<DealerFoundData?> = _dealerFoundData

    fun getDealerInfoDataError(): LiveData<Failure> = _dealerInfoDataError

    fun getZoomAroundLocations(): LiveData<Boolean> = _zoomAroundLocations

    /**
     * Searches the dealers around the point, restricted to the O2X network while that tab is
     * selected. The answer arrives through getDealerFoundData or getDealerInfoDataError.
     */
    fun findDealersAroundLocation(fromLatitude: Float, fromLongitude: Float, business: EnumBusinessMYM) {
        // tabO2XSelected is read when the coroutine runs, so a tab change made just before the
        // call still applies to that search.
        launch {
            // Each outcome goes to its own LiveData, so a failure does not clear the last
            // successful result.
            when (val result = findDealersAroundLocationUseCase(fromLatitude, fromLongitude, business, tabO2XSelected)) {
                is ResultEvent.Success -> _dealerFoundData.value = result.value
                is ResultEvent.Failure -> _dealerInfoDataError.value = Failure(result.errorCode, result.errorLabel)
            }
        }
    }

    /**
     * A null filter list is passed on as an empty list, so the use case never receives null
     * filters.
     */
    fun filterByServices(dealers: List<DealerMYM>?, activatedFilters: List<DealerFilterParam>?): List<DealerMYM>? =
        dealerLocatorUseCase.filterByServices(dealers, activatedFilters ?: emptyList())

    fun getResults(): List<DealerMYM>? = results

    fun setResults(results: List<DealerMYM>?) {
        this.results = results
    }

    fun getFilteredResults(): List<DealerMYM>? = filteredResults

    fun setFilteredResults(filteredResults: List<DealerMYM>?) {
        this.filteredResults = filteredResults
    }

    /**
     * The list is an ArrayList, as the filters dialog requires for its arguments.
     */
    fun getActiveFilters(): List<DealerFilterParam> = activeFilters

    /**
     * Copies the input, so later changes to the caller's list do not alter the active filters, and
     * the stored value stays an ArrayList.
     */
    fun setActivatedFilters(activatedFilters: List<DealerFilterParam>) {
        activeFilters = ArrayList(activatedFilters)
    }

    fun getParameters(): Boolean = dealerLocatorUseCase.getParameters()

    fun isDS(): Boolean = dealerLocatorUseCase.isDS()

    fun isNetworkOnline(): Boolean = dealerLocatorUseCase.isNetworkOnline()

    /**
     * The coordinates are narrowed to Float, which keeps about seven significant digits: for
     * example 48.8566123 becomes about 48.85661.
     */
    fun geoUtil(latitude: Double, longitude: Double): Boolean =
        dealerLocatorUseCase.geoUtil(latitude.toFloat(), longitude.toFloat())

    fun updateInfoBox(lastLocation: Location?, dealer: DealerMYM?): String =
        dealerLocatorUseCase.updateInfoBox(lastLocation, dealer)

    fun isDealerPRDV(dealer: DealerMYM): Boolean = dealerLocatorUseCase.isDealerPRDV(dealer)

    fun isDealerSameCountry(dealer: DealerMYM): Boolean = dealerLocatorUseCase.isDealerSameCountry(dealer)

    fun isDealerRI(dealer: DealerMYM): Boolean = dealerLocatorUseCase.isDealerRI(dealer)

    fun isDealerERCS(dealer: DealerMYM): Boolean = dealerLocatorUseCase.isDealerERCS(dealer)

    /**
     * Compared with the favorite loaded by the last updateFavoriteDealer.
     */
    fun isDealerFavorite(dealer: DealerMYM?): Boolean =
        dealerLocatorUseCase.isDealerFavorite(dealer, dealerBOFavorite)

    fun getDealerBOFavorite(): DealerMYM? = dealerBOFavorite

    /**
     * Reloads the user's preferred after-sales dealer.
     */
    fun updateFavoriteDealer() {
        launch {
            // The favorite arrives asynchronously, so isDealerFavorite and isPDVFavoriteNotO2X use
            // the previous value, null at first, until this finishes.
            dealerBOFavorite = getPreferredDealerUseCase(EnumBusinessMYM.APV)
        }
    }

    fun isPDVFavoriteNotO2X(): Boolean = dealerLocatorUseCase.isPDVFavoriteNotO2X(dealerBOFavorite)

    /**
     * Looks up whether one of the user's cars is an O2X car; the O2X tabs are offered only then.
     */
    fun setExistO2XVIN() {
        launch {
            // existO2XVIN stays false until this lookup finishes.
            existO2XVIN = carUseCase.isExistVINO2X()
        }
    }

    fun isExistO2XVIN(): Boolean = existO2XVIN

    /**
     * Whether the selected car is an O2X car.
     */
    fun isVinO2XVehicle(): Boolean = isVinO2XVehicleUseCase()

    fun isTabO2XSelected(): Boolean = tabO2XSelected

    fun isTabO2XSelected(tabO2XSelected: Boolean) {
        this.tabO2XSelected = tabO2XSelected
    }

    /**
     * Location updates start one second after the permission is granted; each position becomes
     * the last location and asks the map to zoom around it.
     */
    fun locationPermissionsEnabled(startLocationUpdate: Boolean) {
        if (startLocationUpdate) {
            launch {
                // The one-second wait runs inside the coroutine, so the caller is not blocked.
                delay(1000L)
                // The flag is set before updates start, so onCleared knows it must stop them.
                locationUpdatesStarted = true
                liveLocationUseCase.startLocationUpdates { location ->
                    lastLocation = location
                    // postValue lets the callback run off the main thread; if several positions
                    // arrive before the main thread runs, observers receive a single true.
                    _zoomAroundLocations.postValue(true)
                }
                // Its result is not kept here; lastLocation changes only through the update
                // callback and currentLocation.
                liveLocationUseCase.getLastLocation()
            }
        }
    }

    fun getLastLocation(): Location? = lastLocation

    /**
     * Stores the current location as the last known location.
     */
    fun currentLocation(currentLocation: Location) {
        // The next location update replaces this value.
        lastLocation = currentLocation
    }

    fun getFromLatitude(): Double = fromLatitude

    fun getFromLongitude(): Double = fromLongitude

    /**
     * Stored as Double although it is given as Float, so getFromLatitude returns the widened
     * value.
     */
    fun setfromLatitude(fromLatitude: Float) {
        this.fromLatitude = fromLatitude.toDouble()
    }

    fun setfromLongitude(fromLongitude: Float) {
        this.fromLongitude = fromLongitude.toDouble()
    }

    fun getSearchQuery(): String? = searchQuery

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    fun getLastClickedDealer(): DealerMYM? = lastClickedDealer

    fun lastClickedDealer(dealer: DealerMYM?) {
        lastClickedDealer = dealer
    }

    fun getCurrentDealer(): DealerMYM? = currentDealer

    fun currentDealer(dealer: DealerMYM?) {
        currentDealer = dealer
    }

    fun isEmbedded(): Boolean = embedded

    fun isEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }

    fun getCheckPRDV(): Boolean = checkPRDV

    fun checkPRDV(checkPRDV: Boolean) {
        this.checkPRDV = checkPRDV
    }

    fun getHasOpenedDetails(): Boolean = hasOpenedDetails

    fun hasOpenedDetails(hasOpenedDetails: Boolean) {
        this.hasOpenedDetails = hasOpenedDetails
    }

    fun getShouldCenterMap(): Boolean = shouldCenterMap

    fun shouldCenterMap(shouldCenterMap: Boolean) {
        this.shouldCenterMap = shouldCenterMap
    }

    fun getZoom(): Boolean = zoom

    fun zoom(zoom: Boolean) {
        this.zoom = zoom
    }

    fun getZoomAround(): Boolean = zoomAround

    fun zoomAround(zoomAround: Boolean) {
        this.zoomAround = zoomAround
    }

    fun isCenteringOnFavorite(): Boolean = centeringOnFavorite

    fun isCenteringOnFavorite(centeringOnFavorite: Boolean) {
        this.centeringOnFavorite = centeringOnFavorite
    }

    fun isLoading(): Boolean = loading

    fun isLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isInitialLocationFlag(): Boolean = initialLocationFlag

    fun isInitialLocationFlag(initialLocationFlag: Boolean) {
        this.initialLocationFlag = initialLocationFlag
    }

    fun isFirstStart(): Boolean = firstStart

    fun isFirstStart(firstStart: Boolean) {
        this.firstStart = firstStart
    }

    fun isCameraMoveByUser(): Boolean = cameraMoveByUser

    fun isCameraMoveByUser(cameraMoveByUser: Boolean) {
        this.cameraMoveByUser = cameraMoveByUser
    }

    fun isOnlineDialog(): Boolean = onlineDialog

    fun setOnlineDialog(onlineDialog: Boolean) {
        this.onlineDialog = onlineDialog
    }

    fun getMapSetting(): Boolean = mapSetting

    fun setMapSetting(mapSetting: Boolean) {
        this.mapSetting = mapSetting
    }

    fun getShowInfoO2X(): Boolean = showInfoO2X

    fun showInfoO2X(show: Boolean) {
        showInfoO2X = show
    }

    fun getShowInfoCitroen(): Boolean = showInfoCitroen

    fun showInfoCitroen(show: Boolean) {
        showInfoCitroen = show
    }

    fun getShowInfoPDVFavorite(): Boolean = showInfoPDVFavorite

    fun showInfoPDVFavorite(show: Boolean) {
        showInfoPDVFavorite = show
    }

    fun getShowDialogInfoPDVFavorite(): Boolean = showDialogInfoPDVFavorite

    fun setShowDialogInfoPDVFavorite(show: Boolean) {
        showDialogInfoPDVFavorite = show
    }

    override fun onCleared() {
        // Updates are stopped only if locationPermissionsEnabled(true) reached the point of
        // starting them.
        if (locationUpdatesStarted) liveLocationUseCase.stopLocationUpdates()
        super.onCleared()
    }

    companion object {
        /**
         * Zoom used to center the map on a point (user, dealer or search origin).
         */
        private const val DEFAULT_ZOOM = 12f
    }
}
