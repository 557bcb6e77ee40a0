/*
 * Backs the dashboard tab screen. It fetches the latest and then the earliest trip, builds
 * DashboardTabData from the latest one, and exposes that data as LiveData together with loading
 * flags and the banner, filter and privacy states. Several app-wide streams (selected car, car
 * connection, new trips, imported trips, privacy status) are subscribed through CallBackListener
 * fields, and their events lead back into refresh or getLatestTripData. The view calls viewReady
 * to start the connection listener and the first load, and calls the observe* methods to opt into
 * the other streams. onCleared removes these listeners again.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.DashboardTabData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetIsCarProtocolConnectedObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetUnseenTripsCountFilteredUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.TripTimeDifferenceHeadUnitBannerButtonUseCase
import com.base.domain.usecases.dashboardtab.CheckInvalidTripsAndTripYearUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.framework.datasources.impl.pims.models.TripType
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger

import java.util.Calendar
import java.util.Date

class DashboardTabFragmentViewModel(
    private val dashboardTabFragmentUseCase: DashboardTabFragmentUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val eligibilityUseCase: EligilityUseCase,

    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
    private val getImportedTripsObservableUseCase: GetImportedTripsObservableUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,

    private val tripBannerButtonUseCase: TripTimeDifferenceHeadUnitBannerButtonUseCase,
    private val getPrivacyStatusObservableUseCase: GetPrivacyStatusObservableUseCase,

    private val getUnseenTripsCountFilteredUseCase: GetUnseenTripsCountFilteredUseCase,
    private val getIsCarProtocolConnectedObservableUseCase: GetIsCarProtocolConnectedObservableUseCase,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val getTripListByDatesUseCase: GetTripListByDatesUseCase,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val getEarliestTripUseCase: GetEarliestTripUseCase,
    private val checkInvalidTripsAndTripYearUseCase: CheckInvalidTripsAndTripYearUseCase

) : BaseFragmentViewModel() {

    /**
     * Set only by the private refresh, once both trip lookups succeed, and posted after the
     * loading flags.
     */
    private val _dashboardTabData = MutableLiveData<DashboardTabData>()
    val dashboardTabData: LiveData<DashboardTabData> = _dashboardTabData

    /**
     * These flags are written only through refreshing. tabLoaded is the inverse of the refreshing
     * state. dataLoaded and tripsLoaded become false when the tab has trips still to load, and
     * true when nothing more is needed or a lookup failed.
     */
    val tabLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val dataLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val tripsLoaded: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _isFilterIconFull = MutableLiveData<Boolean>()
    val isFilterIconFull: LiveData<Boolean> = _isFilterIconFull

    private val _displayInvalidTripYear = MutableLiveData<Boolean>()
    val displayInvalidTripYear: LiveData<Boolean> = _displayInvalidTripYear

    private val _displayInvalidTripsSnackbar = MutableLiveData<Boolean>()
    val displayInvalidTripsSnackbar: LiveData<Boolean> = _displayInvalidTripsSnackbar

    /**
     * Relay for trips from the new-trips stream. It is handed to the view by subscribeToNewTrips
     * and fed only by getNewTripCallBackListener.
     */
    private val newTripsObservable = MutableLiveData<TripBOMyM>()


    private val _hasDifferenceBetweenHeadUnitAndPhone = MutableLiveData<Boolean>()
    val hasDifferenceBetweenHeadUnitAndPhone: LiveData<Boolean> =
        _hasDifferenceBetweenHeadUnitAndPhone

    private val _privacyState = MutableLiveData<String>()
    val privacyState: LiveData<String> = _privacyState

    /**
     * Property initializers and init blocks run in declaration order, so the callback fields
     * declared further down are still unset here. Only the base-class vehicle callback is used at
     * this point.
     */
    init {
        observeSelectedVehicleChange()
    }


    /**
     * Filled by refresh and getLatestTripData, and null until a lookup succeeds.
     * updateLastTripSeenDate passes it to the use case as-is, so it may pass null.
     */
    var latestTrip: TripBOMyM? = null
    var earliestTrip: TripBOMyM? = null

    /**
     * Each emission of the car-connection stream triggers refresh(false), whatever its Boolean
     * value. The direct refresh call gives the first load.
     */
    override fun viewReady() {
        super.viewReady()
        getIsCarProtocolConnectedObservableUseCase.invoke()
            .observe(observeCarConnectedCallBack)
        refresh(false)
    }

    fun subscribeToNewTrips(): LiveData<TripBOMyM> {
        // Clearing first keeps the same listener from being registered twice when the view
        // subscribes again.
        unSubscribeToNewTrips()
        getNewTripsObservableUseCase.invoke().observe(getNewTripCallBackListener)
        return newTripsObservable
    }

    private fun unSubscribeToNewTrips() {
        getNewTripsObservableUseCase.invoke().clearObserver(getNewTripCallBackListener)
    }

    // For BTA cars, trips are either reloaded from the BO (forced) or checked for a reload after refreshing
    fun refresh(forceReload: Boolean) {
        // Non-BTA cars just refresh. For BTA cars without force, the tab refreshes first and then
        // asks the use case whether a reload from the BO is due. With force, the loading flag is
        // set, the BTA trip update runs, and only then is the tab rebuilt.
        launch {
            if (!isCarUsingBTAUseCase()) {
                refresh()
            } else {
                if (!forceReload) {
                    refresh()
                    dashboardTabFragmentUseCase.checkBTAReloadFromBO()
                } else {
                    refreshing(true)
                    dashboardTabFragmentUseCase.updateBTATripsFromBO()
                    refresh()
                }
            }
        }
    }

    private fun refresh() {
        refreshing(true)
        // The latest and earliest trips are fetched in sequence. A Failure on either one posts
        // refreshing(false, false), logs and stops. Any other non-Success ResultEvent stops
        // without touching the flags, so tabLoaded stays false.
        launch {
            val latestResultEvent = getLatestTripUseCase()
            when (latestResultEvent) {
                is ResultEvent.Success -> {
                    latestTrip = latestResultEvent.value
                }
                is ResultEvent.Failure -> {
                    refreshing(false, false)
                    MyMLogger.e("getLatestTrip error: ${latestResultEvent.errorCode}:${latestResultEvent.errorLabel}")
                    return@launch
                }
                else -> return@launch
            }

            val earliestResultEvent = getEarliestTripUseCase()
            when (earliestResultEvent) {
                is ResultEvent.Success -> {
                    earliestTrip = earliestResultEvent.value
                }
                is ResultEvent.Failure -> {
                    refreshing(false, false)
                    MyMLogger.e("getEarliestTrip error: ${earliestResultEvent.errorCode}:${earliestResultEvent.errorLabel}")
                    return@launch
                }
                else -> return@launch
            }

            // The tab data is built from latestTrip only.
            val tabData = dashboardTabFragmentUseCase.invoke(latestTrip)

            // True only when the empty-view data is not empty and the current car has at least one
            // trip. For example, 3 trips with non-empty data gives true, so dataLoaded and
            // tripsLoaded are posted false.
            val needLoadNext =
                !tabData.dashboardTabEmptyViewData.isEmpty
                        && getTripsNumberForCurrentCar() > 0

            refreshing(false, needLoadNext)

            _dashboardTabData.postValue(tabData)
        }

    }

    /**
     * tabLoaded always becomes !isrefreshing. The other two flags change only when
     * needLoadDataAndTrips is given, and take its inverse. Example: refreshing(true) posts
     * tabLoaded false and leaves the data flags alone, while refreshing(false, false) posts all
     * three true.
     */
    private fun refreshing(
        isrefreshing: Boolean,
        needLoadDataAndTrips: Boolean? = null
    ) {
        needLoadDataAndTrips?.let {
            dataLoaded.postValue(!it)
            tripsLoaded.postValue(!it)
        }
        tabLoaded.postValue(!isrefreshing)
    }


    fun onInitNoTripWithBTAActivatedClick() {
        launch {
            // Requests the trip list with the current date as the second argument and null for the
            // other two. The returned value is discarded.
            getTripListByDatesUseCase(null, Date(), null)
        }
    }


    fun isHasShortTrips(): Boolean {
        return dashboardTabFragmentUseCase.isHasShortTrips()
    }

    fun getTripsNumberForCurrentCar(): Int {
        return dashboardTabFragmentUseCase.getTripsNumberForCurrentCar()
    }

    fun updateLastTripSeenDate() {
        dashboardTabFragmentUseCase.updateLastTripSeenDate(latestTrip)
    }

    fun checkFilterIcon() {
        launch {
            val filterIsFull = dashboardTabFragmentUseCase.isFilterIconFull()
            // LiveData.setValue must be called on the main thread, so this assignment and those in
            // checkInvalidTripsAndTripYear rely on launch running there.
            _isFilterIconFull.value = filterIsFull
        }
    }

    fun getUnseenTripsCountFiltered() {
        launch { getUnseenTripsCountFilteredUseCase.invoke() }
    }

    fun checkInvalidTripsAndTripYear() {
        launch {
            val displayInvalidTripYearAndSnackBar = checkInvalidTripsAndTripYearUseCase.invoke()

            // The pair's first value drives the invalid-trip-year display and its second value
            // drives the invalid-trips snackbar.
            _displayInvalidTripYear.value = displayInvalidTripYearAndSnackBar.first
            _displayInvalidTripsSnackbar.value = displayInvalidTripYearAndSnackBar.second
        }
    }


    fun setDrivingDataVisible(setDriving: Boolean) {
        dashboardTabFragmentUseCase.setDrivingDataVisible(setDriving)
    }

    fun setClearTripFilterData(clearTripFilterData: Boolean) {
        dashboardTabFragmentUseCase.setClearTripFilterData(clearTripFilterData)
    }

    fun resetTripCategories() {
        dashboardTabFragmentUseCase.resetFilterCategories()
    }

    fun isDs(): Boolean {
        return getCurrentBrandUseCase.isDS()
    }

    fun isPeugeot(): Boolean {
        return getCurrentBrandUseCase.isPeugeot()
    }

    fun isCitroen(): Boolean {
        return getCurrentBrandUseCase.isCitroen()
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listeners added by this class. unSubscribeToNewTrips drops the relay
        // listener, and the last call drops the separate trip-type listener on the same stream.
        getSelectedCarChangeObservableUseCase.invoke().clearObserver(getVehicleChangeCallback())
        getPrivacyStatusObservableUseCase.invoke()
            .clearObserver(observePrivacyStateCallBack)
        getImportedTripsObservableUseCase.invoke()
            .clearObserver(importedTripsObserver)
        getIsCarProtocolConnectedObservableUseCase.invoke()
            .clearObserver(observeCarConnectedCallBack)
        unSubscribeToNewTrips()
        getNewTripsObservableUseCase.invoke()
            .clearObserver(tripTypeObserver)
    }

    fun getVin(): String? {
        return dashboardTabFragmentUseCase.getVin()
    }

    fun isBSRFEligible(): Boolean {
        return eligibilityUseCase.isBsfrEligible()
    }

    override fun observeSelectedVehicleChange() {
        getSelectedCarChangeObservableUseCase.invoke().observe(getVehicleChangeCallback())
    }

    fun observeTripType() {
        // Shares the new-trips stream with subscribeToNewTrips but uses its own listener, so both
        // can be active at once.
        getNewTripsObservableUseCase.invoke()
            .observe(tripTypeObserver)
    }

    fun observeImportedTrips() {
        getImportedTripsObservableUseCase.invoke()
            .observe(importedTripsObserver)
    }

    fun observePrivacyStatus() {
        getPrivacyStatusObservableUseCase.invoke()
            .observe(observePrivacyStateCallBack)
    }

    fun getDoNotShowBannerButton(): Boolean {
        return tripBannerButtonUseCase.getDoNotShowBannerButton()
    }

    fun setDoNotShowBannerButton(isClicked: Boolean) {
        tripBannerButtonUseCase.setDoNotShowBannerButton(isClicked)
    }

    fun getLatestTripData() {
        // On Success, the trip is stored and its end date is checked against the phone clock for
        // the banner. On Failure, the loading flags are reset as in refresh. Other results are
        // ignored.
        launch {
            val result = getLatestTripUseCase.invoke()
            when (result) {
                is ResultEvent.Success -> {
                    latestTrip = result.value
                    showTimeDifferenceHeadUnitBanner(result.value?.carInfoEnd?.dateInfo)
                }
                is ResultEvent.Failure -> {
                    refreshing(false, false)
                    MyMLogger.e("getLatestTrip error: ${result.errorCode}:${result.errorLabel}")
                }
            }
        }
    }


    private val observePrivacyStateCallBack = object : CallBackListener<String> {
        override fun invoke(result: String) {
            // postValue may be called from any thread, so each status string is forwarded
            // whichever thread the callback arrives on.
            _privacyState.postValue(result)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("observePrivacyStateCallBack error: ${error.errorCode}:${error.errorLabel}")
        }
    }


    private val observeCarConnectedCallBack = object : CallBackListener<Boolean> {
        override fun invoke(result: Boolean) {
            refresh(false);
        }

        override fun onError(error: Failure) {
            MyMLogger.e("observeCarConnectedCallBack error: ${error.errorCode}:${error.errorLabel}")
        }
    }

    private val getNewTripCallBackListener: CallBackListener<TripBOMyM> =
        object : CallBackListener<TripBOMyM> {

            // Errors from the new-trips stream are dropped. Each delivered trip is relayed
            // unchanged to newTripsObservable.
            override fun onError(error: Failure) {

            }

            override fun invoke(result: TripBOMyM) {
                newTripsObservable.postValue(result)
            }
        }

    private val tripTypeObserver = object : CallBackListener<TripBOMyM> {
        override fun invoke(result: TripBOMyM) {
            // Trips without an end date are ignored. Because && binds tighter than ||, the latest
            // trip is reloaded for any CURRENT trip, or for an UNKNOWN trip that ended before the
            // getAllowedUnknownTripEndDate cutoff. An UNKNOWN trip ending in 2015 does nothing.
            result.carInfoEnd?.dateInfo?.let { tripEndDateInfo ->

                if ((result.tripType == TripType.CURRENT) ||
                    (result.tripType == TripType.UNKNOWN) && tripEndDateInfo.before(
                        getAllowedUnknownTripEndDate()
                    )
                ) {
                    getLatestTripData()
                }
            }
        }

        override fun onError(error: Failure) {
        }
    }

    private val importedTripsObserver = object : CallBackListener<TripImportResult> {
        override fun invoke(result: TripImportResult) {
            // Any import result, whatever it holds, triggers refresh(true). For BTA cars this
            // takes the forced BO update branch; for other cars it is a plain refresh.
            refresh(true)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("Error in importedTripsObserver : $error")
        }
    }

    private fun showTimeDifferenceHeadUnitBanner(result: Date?) {
        MyMLogger.i("latest trip data ${result?.time}")
        // This is the latest trip's end timestamp. A null date skips the whole check, so the
        // banner state keeps its previous value.
        val headUnitMillis = result?.time

        val currentTimeMills = Calendar.getInstance().time.time

        // This will give actual difference. with negative days if a car date is ahead. positive if a car date is behind.
        if (headUnitMillis != null) {
            // Converts the millisecond gap to whole days, truncated toward zero by Long division.
            // A trip end 45.5 days in the past gives 45, one 40 days in the future gives -40, and
            // 30.9 days in the past gives 30.
            val daysDifference = ((currentTimeMills - headUnitMillis) / 1000) / 86400

            MyMLogger.i("Days difference in the app from head-unit $daysDifference")


            // A gap within ±30 days posts false. Outside that range, true is posted only when
            // getDoNotShowBannerButton() returns true. Otherwise nothing is posted and the
            // previous value stays.
            when {
                // difference between app and head unit time within 30 days
                daysDifference >= -30 && daysDifference <= 30 -> {
                    _hasDifferenceBetweenHeadUnitAndPhone.postValue(false)
                }
                else -> {
                    if (getDoNotShowBannerButton()) {
                        _hasDifferenceBetweenHeadUnitAndPhone.postValue(true)
                    }
                }
            }
        }
    }

    private fun getAllowedUnknownTripEndDate(): Date {
        val today = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2010 at 00:00 in the default time
        // zone. Seconds and milliseconds keep the current clock's values, because this set
        // overload does not clear them.
        today.set(2010, 0, 1, 0, 0)
        return today.time
    }

}
