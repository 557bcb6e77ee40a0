package com.peldeto.mym.dealer.view.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.AddressMYM
import com.base.domain.entities.BusinessMYM
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ServicesMYM
import com.base.domain.usecases.ClearUserDealerPrefDataUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigData
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigInfoData
import com.peldeto.mym.dealer.domain.usecases.DealerDetailsUseCase
import com.peldeto.mym.dealer.domain.usecases.GetDealerOperationsUseCase
import kotlinx.coroutines.delay

/**
 * View model
 */
class DealerDetailsFragmentViewModel(
        private val dealerDetailsUseCase: DealerDetailsUseCase,
        private val liveLocationUseCase: LiveLocationUseCase,
        private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
        private val clearUserDealerPrefDataUseCase: ClearUserDealerPrefDataUseCase,
        private val getDealerOperationsUseCase: GetDealerOperationsUseCase,
        private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
        private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase
) : BaseFragmentViewModel(){

    /**
     * Written only by updateFavoriteDealer; exposed read-only through isFavDealerFound.
     */
    private val _isFavDealerFound = MutableLiveData<DealerMYM?>()

    /**
     * Holds the preferred APV dealer
     */
    val isFavDealerFound: LiveData<DealerMYM?> = _isFavDealerFound

    /**
     * Shared input for refreshFavorite, addUserPreferredDealer and removeUserPreferredDealer. Set
     * it before calling them.
     */
    var dealerBO: DealerMYM? = null

    /**
     * hasRatings
     */
    var hasRatings: Boolean = false
        /**
         * Only readable from outside; nothing shown here assigns it.
         */
        private set

    /**
     * isAPV
     */
    var isAPV = false
        /**
         * Changed only by checkDealerServiceType, and only from false to true.
         */
        private set

    /**
     * isEmbbeded
     */
    var isEmbbeded = false
        private set

    /**
     * Is favorite
     */
    var isFavorite = false

    /**
     * isUserCountry
     */
    var isUserCountry = false
        private set

    /**
     * isVN
     */
    var isVN = false
        /**
         * Changed only by checkDealerServiceType, and only from false to true.
         */
        private set

    /**
     * showPRDVButtons
     */
    var showPRDVButtons = false

    /**
     * fromQuery
     */
    var fromQuery: String? = ""
        private set

    /**
     * userDealerAPVID
     */
    var userDealerAPVID = ""

    /**
     * Last known user location
     */
    var lastLocation: Location? = null

    /**
     * Stores the current location as the last known location
     */
    fun currentLocation(currentLocation: Location) {
        // Unlike setUserLocation, this stores the location without emitting a zoom request.
        lastLocation = currentLocation
    }


    /**
     * Written only by addUserPreferredDealer.
     */
    private val _isFavDealerAdded: MutableLiveData<ResultEvent<Boolean>> = MutableLiveData()

    /**
     * This method hold the data about the the favourite dealer add response
     */
    val isFavDealerAdded: LiveData<ResultEvent<Boolean>> = _isFavDealerAdded
    /**
     * Written only by removeUserPreferredDealer.
     */
    private val _isFavDealerRemoved: MutableLiveData<ResultEvent<Boolean>> = MutableLiveData()
    /**
     * clearUserDealerPrefData
     */
    fun clearUserDealerPrefData() {
        // Runs synchronously, unlike the launched favourite-dealer calls.
        clearUserDealerPrefDataUseCase()
    }

    /**
     * This function holds information related to removing favourite dealer.
     */
    val isFavDealerRemoved: LiveData<ResultEvent<Boolean>> = _isFavDealerRemoved

    /**
     * This method is use to mark if the associated view is embedded or not
     */
    fun setIsEmbbeded(isEmbbeded: Boolean) {
        this.isEmbbeded = isEmbbeded
    }

    /**
     * Accepts null, replacing the empty-string default.
     */
    fun setfromQuery(fromQuery: String?) {
        this.fromQuery = fromQuery
    }

    /**
     * Only way to change isUserCountry from outside.
     */
    fun setIsUserCountry(isUserCountry: Boolean) {
        this.isUserCountry = isUserCountry
    }

    /**
     * Returns the use case result without touching isAPV, isVN or hasRatings.
     */
    fun setRatings(isAPV: Boolean, isVN: Boolean, dealerBO: DealerMYM?): Boolean {
        return dealerDetailsUseCase.setRatings(isAPV, isVN, dealerBO)
    }

    /**
     * This method is to verify if the brand is DS or not
     */
    val isDs: Boolean get() {
        return getCurrentBrandUseCase.isDS()
    }

    /**
     * isCitroen
     */
    val isCitroen: Boolean get() {
        return getCurrentBrandUseCase.isCitroen()
    }

    /**
     * isCommercialVehicle
     */
    val isCommercialVehicle: Boolean get() {
        return dealerDetailsUseCase.isCommercialVehicle()
    }
    /**
     * isLCVLicenseAvailable
     */
    fun isLCVLicenseAvailable(dealerBO: DealerMYM?):Boolean {
          return  dealerDetailsUseCase.isLCVLicenseAvailable(dealerBO)
    }

    /**
     * formatAddress
     */
    fun formatAddress(address: AddressMYM?, dealerBO: DealerMYM?): String {
        return dealerDetailsUseCase.formatAddress(address, dealerBO)
    }

    /**
     * This method acts a flag if permission is enabled for location or not
     */
    fun locationPermissionsEnabled(startLocationUpdate: Boolean) {
            if (startLocationUpdate) {
                launch {
                    // Location updates start one second after the call. Each call with true
                    // launches its own delayed start, and a false argument does nothing.
                    delay(1000L)
                    startLocationUpdates()
                }
            }
    }

    /**
     * This method starts the location updates and gets the last know location for the user
     */
    private fun startLocationUpdates() {
        // Every update overwrites lastLocation and emits a zoom request through setUserLocation.
        liveLocationUseCase.startLocationUpdates {
            setUserLocation(it)
        }
        liveLocationUseCase.getLastLocation()
    }

    /**
     * Signals that the map should zoom around the locations
     */
    private  val _zoomAroundLocations:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Emits when the map should zoom around the locations
     */
    val zoomAroundLocations : LiveData<Boolean> = _zoomAroundLocations
    /**
     * Public entry for a new location; it also triggers a map zoom.
     */
    fun setUserLocation(location: Location) {
            lastLocation = location
        // setValue must run on the main thread, so this method and the location callback that
        // calls it need to be invoked there.
        _zoomAroundLocations.value = true
    }

    /**
     * getUpdateLocation
     */
    fun getUpdateLocation(lastLocation: Location?, dealer: DealerMYM?): String {
            return dealerDetailsUseCase.getUpdateLocation(lastLocation, dealer)
    }

    /**
     * This method is used for checking the dealer service types
     */
    fun checkDealerServiceType(dealerBO: DealerMYM?) {
        // Flags are only ever raised here, never cleared, so a later call with a dealer lacking
        // APV or VN keeps the earlier true values; a null dealer changes nothing.
        if (dealerBO?.isDealerAPV() == true) {
            isAPV = true
        }
        if (dealerBO?.isDealerVN() == true) {
            isVN = true
        }
    }

    /**
     * This function is used to finds out the business should be display in the dealer screen as per the filters
     */
    fun isBusinessInFilters(businessBo: BusinessMYM?): Boolean {
        return dealerDetailsUseCase.isBusinessInFilters(businessBo)
    }

    val isLcvLantera: Boolean get() {
            return dealerDetailsUseCase.isLcvLantera()
    }

    /**
     * This method is checking if PRDV is native
     */
    val isPrdvNative: Boolean get() {
        return dealerDetailsUseCase.isPrdvNative()
    }

    /**
     * This method populates the list of filters to be displayed  in the dealer screen
     */
    fun getDealerFiltersList(): List<DealerFilterParam> {
        return dealerDetailsUseCase.getDealerFiltersList()
    }

    /**
     * This method provides the information regarding the advisor dealer review configuration
     */
    fun getAdvisorDealerReviewConfiguration() {
          return dealerDetailsUseCase.getAdvisorDealerReviewConfiguration()
    }

    /**
     * This below method function is used to provide the information regarding the user favourite dealer as per business type
     */
    fun refreshFavorite() {
            launch {
                dealerBO?.let { dealerBo ->
                    val preferredDealer = getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)
                    // Always compares against the preferred APV dealer, whatever business the
                    // screen shows. With no preferred dealer the right side is null. If dealerBO
                    // is null, isFavorite keeps its previous value.
                    isFavorite = dealerBo.id == preferredDealer?.id
                }
            }

    }
    /**
     * This below method function is used to update the   user favourite dealer as per business type
     */
    fun updateFavoriteDealer() {
        launch {
            // Emits null when the user has no preferred APV dealer, so observers must accept null.
            _isFavDealerFound.value = getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)
        }
    }
    /**
     * This below method function are used to add  the  favourite dealer as per business type
     */
    fun addUserPreferredDealer() {
        launch {
            // dealerBO is read when the coroutine runs, not when this is called, and it is passed
            // on even if null.
            _isFavDealerAdded.value = dealerDetailsUseCase.addUserPreferredDealer(dealerBO)
        }
    }

    /**
     * This below method function are used to remove  the  favourite dealer as per business type
     */
    fun removeUserPreferredDealer() {
        launch {
            // As with adding, the current dealerBO is read inside the coroutine and may be null.
            _isFavDealerRemoved.value = dealerDetailsUseCase.removeUserPreferredDealer(dealerBO)
        }

    }

    /**
     * This below method function are used to fetch the  favourite dealer as per business type
     */
    fun fetchPrefDealerForDealerChange(dealerType: EnumBusinessMYM) {
        launch {
            // Same lookup as fetchPrefDealerForToggleChange, but delivered on its own LiveData so
            // each observer reacts only to its own trigger.
            _fetchPrefDealerForDealerChange.value = getPreferredDealerUseCase.invoke(dealerType)
        }
    }

    /**
     * This below method function are used to fetch the  favourite dealer as per business type icon change
     */
    fun fetchPrefDealerForToggleChange(dealerType: EnumBusinessMYM) {
        launch {
            // Kept apart from fetchPrefDealerForDealerChange so a toggle refresh does not fire the
            // dealer-change observer.
            _fetchPrefDealerForFavToggle.value = getPreferredDealerUseCase.invoke(dealerType)
        }
    }

    /**
     * This below method function are used for get carVin as per business type
     */
    val selectedCarVin: String get() {
       return dealerDetailsUseCase.getSelectedCarVin()
    }


    /**
     * This below method function are used reset the cahe for the car
     */
    fun resetCacheForCar() {
          dealerDetailsUseCase.resetCacheForCar()
    }

    /**
     * This below method function is used to to delete the operation
     */
    fun deleteOperations() {
        dealerDetailsUseCase.deleteOperations()
    }

    /**
     * This below method function is used to get the operation
     */
    fun getOperations(dealerSitegeo: String) {
        launch {
            // Runs in a coroutine; the result is not stored in this view model.
            getDealerOperationsUseCase(dealerSitegeo, false, 0, 0)
        }
    }

    /**
     * This below method function is used to check the business object provided is having an ebusinessId listed for active businesses or not
     */
    fun businessBO(dealerBO: DealerMYM?): Boolean {
       return dealerDetailsUseCase.businessBO(dealerBO)
    }

    /**
     * This below method is used to populateAvailableBusinessListView as per business BO provided
     */
    fun populateAvailableBusinessListView(businessBO: BusinessMYM): Boolean {
        return dealerDetailsUseCase.populateAvailableBusinessListView(businessBO)
    }


    private val _bOGetAdvisorReviewConfigData: MutableLiveData<BOGetAdvisorReviewConfigData> =
            MutableLiveData()

    /**
     * This function brings the information regarding to the response of the configuration data in case there are no issues
     */
    val boGetAdvisorReviewConfigData: LiveData<BOGetAdvisorReviewConfigData> =
            _bOGetAdvisorReviewConfigData

    /**
     * Fed only by callGetInfoForBoGetAdvisor.
     */
    private val _bOGetAdvisorReviewConfigErrorData: MutableLiveData<BOGetAdvisorReviewConfigInfoData> =
            MutableLiveData()

    /**
     * This function brings the information regarding to the response of the configuration data in case there  are issues
     */
    val boGetAdvisorReviewConfigErrorData: LiveData<BOGetAdvisorReviewConfigInfoData> =
            _bOGetAdvisorReviewConfigErrorData

    /**
     * Registers for the advisor review configuration and forwards the received info data
     */
    fun callGetInfoForBoGetAdvisor() {
            launch {
                // The callback uses postValue so it may fire off the main thread. If several
                // values arrive before the main thread runs, observers see only the last one.
                dealerDetailsUseCase
                        .registerCarProtocolBOGetAdvisorReviewConfig { configInfoData ->
                            configInfoData.configData?.let { _bOGetAdvisorReviewConfigData.postValue(it) }
                                ?: _bOGetAdvisorReviewConfigErrorData.postValue(configInfoData)
                        }
            }

    }
    /**
     *isServiceInFilters
     */
    fun isServiceInFilters(serviceBO: ServicesMYM):Boolean {
        return dealerDetailsUseCase.isServiceInFilters(serviceBO)
    }

    /**
     * This variable is used to fetch the  favourite dealer as per business type icon change
     */
    private val _fetchPrefDealerForFavToggle = MutableLiveData<DealerMYM?>()

    /**
     * This observer is used to fetch the  favourite dealer as per business type icon change
     */
    val fetchPrefDealerForFavToggle: LiveData<DealerMYM?> = _fetchPrefDealerForFavToggle

    /**
     * This variable is used to fetch the  favourite dealer as per business type change
     */
    private val _fetchPrefDealerForDealerChange = MutableLiveData<DealerMYM?>()

    /**
     * This observer is used to fetch the  favourite dealer as per business type change
     */
    val fetchPrefDealerForDealerChange: LiveData<DealerMYM?> = _fetchPrefDealerForDealerChange
    /**
     * Updates a user preference
     */
    fun updatePreference(key: String, value: String) {
        launch {
            // Runs in a coroutine, so the write is not finished when this returns.
            updateUserPreferenceUseCase.invoke(key, value)
        }
    }

}
