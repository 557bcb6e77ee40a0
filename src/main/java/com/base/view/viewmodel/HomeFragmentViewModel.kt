/*
 * Gathers car, contract, alert, banner, remote command, navigation, privacy and notification state
 * from many use cases and exposes each piece as read-only LiveData backed by a private or internal
 * MutableLiveData. Public fetch functions start a coroutine with launch, call one use case and
 * publish its result, so callers read results from the LiveData rather than from a return value.
 * The init block subscribes to selected car changes, remote vehicle info, remote command status
 * and progression, and scan my car downloads; the other subscriptions start only when their
 * observe or subscribe function is called. onCleared removes every subscription using the same
 * callback instances that were registered. Values written with setValue need the main thread,
 * while callbacks that may arrive elsewhere use postValue.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.BannerData
import com.base.domain.entities.BannerDisplayType
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.CarSyncType
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.PassiveRemoteSubscriptionState
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SendToNavType
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetBannerDataForMediumServicesUseCase
import com.base.domain.usecases.GetBannerUpdateTypeUseCase
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetDealerPhoneNumberUseCase
import com.base.domain.usecases.GetElectricCarSectionUrlsUseCase
import com.base.domain.usecases.GetIdForKeepTrackUseCase
import com.base.domain.usecases.GetIsCarProtocolConnectedObservableUseCase
import com.base.domain.usecases.GetNavcoUrlUseCase
import com.base.domain.usecases.GetNetworkLostObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetO2xPhoneSOSUseCase
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import com.base.domain.usecases.GetPromotedServiceUseCase
import com.base.domain.usecases.GetScanMyCarDownloadObservableUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.HomeFragmentUseCase
import com.base.domain.usecases.IsActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.IsCBuddyEligibleUseCase
import com.base.domain.usecases.IsCCLDoneUseCase
import com.base.domain.usecases.IsNavcoContractActivatedUseCase
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.RegisterOrUnregisterScanMyCarUseCase
import com.base.domain.usecases.SaveUserClosedPromotedServiceCardUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.SetNeedRefreshRlevStatusPendingUseCase
import com.base.domain.usecases.SetPrivacyNotificationIdUseCase
import com.base.domain.usecases.SetTripReceivedUseCase
import com.base.domain.usecases.SyncCarUseCase
import com.base.domain.usecases.banner.UpdateBannerVisibilityPreferenceUseCase
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.dashboard.SetDiscoverButtonClickedUseCase
import com.base.domain.usecases.dealer.GetOperationListByTypeUseCase
import com.base.domain.usecases.evroutingapp.IsEvRoutingAppCardShownUseCase
import com.base.domain.usecases.lastmileguidance.CheckLastMileGuidanceVisibilityUseCase
import com.base.domain.usecases.lastmileguidance.UpdateLastMileVisibilityInPrefUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.domain.usecases.remote.GetRemoteSubscriptionStateUseCase
import com.base.domain.usecases.remote.IsRemoteLevActivatedUseCase
import com.base.domain.usecases.sendtonav.DisplaySendNavBannerUseCase
import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.base.domain.usecases.whatsnew.GetCurrentApplicationVersionUseCase
import com.base.domain.usecases.whatsnew.GetSavedVersionUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import com.base.domain.usecases.whatsnew.SetCurrentVersionUseCase
import com.base.features.loyalty.usecases.IIsPLPAccessoriesEnabledUseCase
import com.base.features.loyalty.usecases.IIsPLPEnabledUseCase
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PromotedService
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every dependency comes in through the constructor. getActivationStepsUseCase and
 * isRemoteLevActivatedUseCase are internal rather than private, so other code in the same module
 * can call them directly.
 */
class HomeFragmentViewModel (
    private val isOnlyYouEnabledUseCase: IsOnlyYouEnabledUseCase,
    private val homeFragmentUseCase: HomeFragmentUseCase,
    private val getIsCarProtocolConnectedObservableUseCase: GetIsCarProtocolConnectedObservableUseCase,
    private val syncCarUseCase: SyncCarUseCase,
    private val getElectricCarSectionUrlsUseCase: GetElectricCarSectionUrlsUseCase,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    internal val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase,
    private val getOperationListByTypeUseCase: GetOperationListByTypeUseCase,
    private val setActivationStepsNeedRefreshUseCase: SetActivationStepsNeedRefreshUseCase,
    private val isActivationStepsNeedRefreshUseCase: IsActivationStepsNeedRefreshUseCase,
    private val setNeedRefreshRlevStatusPendingUseCase: SetNeedRefreshRlevStatusPendingUseCase,
    private val getUserContractUseCase: GetUserContractUseCase,
    private val isCBuddyEligibleUseCase: IsCBuddyEligibleUseCase,
    private val setPrivacyNotificationIdUseCase: SetPrivacyNotificationIdUseCase,
    private val getRemoteCommandStatusObservableUseCase: IGetRemoteCommandStatusObservableUseCase,
    private val displaySendNavBannerUseCase: DisplaySendNavBannerUseCase,
    private val getNetworkLostObservableUseCase: GetNetworkLostObservableUseCase,
    private val getSendToNavEligibilityUseCase: GetSendToNavEligibilityUseCase,
    private val isNavcoContractActivatedUseCase: IsNavcoContractActivatedUseCase,
    private val getNavcoUrlUseCase: GetNavcoUrlUseCase,
    private val getPimsIdTokenUseCase: GetPimsIdTokenUseCase,
    private val getCurrentAlertsUseCase: GetCurrentAlertsUseCase,
    private val checkLastMileGuidanceVisibilityUseCase: CheckLastMileGuidanceVisibilityUseCase,
    private val updateLastMileVisibilityInPrefUseCase: UpdateLastMileVisibilityInPrefUseCase,
    private val getPrivacyStatusObservableUseCase: GetPrivacyStatusObservableUseCase,
    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
    internal val isRemoteLevActivatedUseCase: IsRemoteLevActivatedUseCase,
    private val isCCLDoneUseCase: IsCCLDoneUseCase,
    private val isPLPEnabledUseCase: IIsPLPEnabledUseCase,
    private val getRemoteSubscriptionStateUseCase: GetRemoteSubscriptionStateUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
    private val isPLPAccessoriesEnabledUseCase: IIsPLPAccessoriesEnabledUseCase,
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
    private val getBannerDataForMediumServicesUseCase : GetBannerDataForMediumServicesUseCase,
    private val getBannerUpdateTypeUseCase: GetBannerUpdateTypeUseCase,
    private val getPromotedServiceUseCase: GetPromotedServiceUseCase,
    private val setDiscoverButtonClickedUseCase: SetDiscoverButtonClickedUseCase,
    private val getDealerPhoneNumberUseCase: GetDealerPhoneNumberUseCase,
    private val saveUserClosedPromotedServiceCardUseCase: SaveUserClosedPromotedServiceCardUseCase,
    private val getO2xPhoneSOSUseCase: GetO2xPhoneSOSUseCase,
    private val getScanMyCarDownloadObservableUseCase: GetScanMyCarDownloadObservableUseCase,
    private val registerOrUnregisterScanMyCarUseCase: RegisterOrUnregisterScanMyCarUseCase,
    private val getIdForKeepTrackUseCase: GetIdForKeepTrackUseCase,
    private val getSavedVersionUseCase: GetSavedVersionUseCase,
    private val setCurrentVersionUseCase: SetCurrentVersionUseCase,
    private val getCurrentApplicationVersionUseCase: GetCurrentApplicationVersionUseCase,
    private val setTripReceivedUseCase: SetTripReceivedUseCase,
    private val getRemoteCommandProgressionObservableUseCase: IGetRemoteCommandProgressionObservableUseCase,
    private val getFormattedURLUseCase: GetFormattedURLUseCase,
    private val getWhatsNewUseCase: GetWhatsNewUseCase,
    private val updateBannerVisibilityPreferenceUseCase: UpdateBannerVisibilityPreferenceUseCase,
    private val isEvRoutingAppCardShownUseCase: IsEvRoutingAppCardShownUseCase
) : BaseFragmentViewModel() {

    // Starts from the observable's current value, or false when it has none, so the LiveData
    // returned by subscribeToIsCarProtocolConnected holds a value even before the first callback.
    private val isCarProtocolConnectedObservable: MutableLiveData<Boolean> =
        MutableLiveData(getIsCarProtocolConnectedObservableUseCase().value ?: false)

    private val _bannerData: MutableLiveData<BannerData?> = MutableLiveData()
    // @JvmField exposes the read-only view as a plain field to Java callers, while getter-backed
    // properties such as carRefreshState appear to Java as getter methods; both kinds return the
    // same object as their backing MutableLiveData.
    @JvmField
    val bannerData: LiveData<BannerData?> = _bannerData

    // Internal rather than private, so code in the same module can set a sync state directly
    // without going through refreshCar.
    internal val _carRefreshState = MutableLiveData<CarSyncState>()
    val carRefreshState: LiveData<CarSyncState>
        get() = _carRefreshState

    private val _prdvPrefDealer: MutableLiveData<DealerBO?> = MutableLiveData()
    val prdvPrefDealer: LiveData<DealerBO?>
        get() = _prdvPrefDealer
    private val _alertList: MutableLiveData<List<AlertBOMYM>> = MutableLiveData()
    val alertList: LiveData<List<AlertBOMYM>>
        get() = _alertList
    private val _showLevFeature: MutableLiveData<Boolean> = MutableLiveData()
    val showLevFeature: LiveData<Boolean>
        get() = _showLevFeature
    // Internal, so same-module code can write it directly; otherwise it is only set by
    // updateNetworkState, and networkLost exposes it read-only.
    internal val _networkLost: MutableLiveData<Boolean> = MutableLiveData()
    private val _showRAccessFeature: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val showRAccessFeature: LiveData<Boolean> = _showRAccessFeature
    private val _commandStatus = MutableLiveData<RemoteCommandResult?>()
    @JvmField
    val commandStatus: LiveData<RemoteCommandResult?> = _commandStatus
    private val _remoteCommandProgress: MutableLiveData<Int?> = MutableLiveData()
    @JvmField
    val remoteCommandProgress: LiveData<Int?> = _remoteCommandProgress
    // Progress values are posted, so they may arrive on any thread. onError does nothing, so after
    // an error remoteCommandProgress keeps its last value.
    private val observeRemoteCommandProgression = object : CallBackListener<Int> {
        override fun invoke(result: Int) {
            _remoteCommandProgress.postValue(result)
        }

        override fun onError(error: Failure) {}
    }
    private val _lastMileBannerState = MutableLiveData<Boolean>()

    val lastMileBannerState: LiveData<Boolean>
        get() = _lastMileBannerState
    private val _privacyState = MutableLiveData<String?>()
    val privacyState: LiveData<String?>
        get() = _privacyState
    // Exposed only as the return value of observeNewTripReceived, which also starts the
    // subscription that fills it.
    private val _newTripRecieved = MutableLiveData<TripBOMyM?>()
    private val _dealerPhoneNumberForDimbo = MutableLiveData<String?>()
    private val _subscribeConnectionError: MutableLiveData<Failure?> = MutableLiveData()
    private val _universeNotificationCount: MutableLiveData<Int?> = MutableLiveData()
    val universeNotificationCount: LiveData<Int?>
        get() = _universeNotificationCount
    private val _universeNotificationSeenTimeStamp = MutableLiveData<Long?>()
    val universeNotificationSeenTimeStamp: LiveData<Long?>
        get() = _universeNotificationSeenTimeStamp
    private val _btaContract: MutableLiveData<UserContractBOMyM?> = MutableLiveData()
    val btaContract: LiveData<UserContractBOMyM?>
        get() = _btaContract
    private val _clubContract: MutableLiveData<UserContractBOMyM?> = MutableLiveData()
    val clubContract: LiveData<UserContractBOMyM?>
        get() = _clubContract
    private val _isWhatsNewDataPresent: MutableLiveData<Boolean?> = MutableLiveData()
    val isWhatsNewDataPresent: LiveData<Boolean?>
        get() = _isWhatsNewDataPresent

    val dealerPhoneNumberForDimbo: LiveData<String?>
        get() = _dealerPhoneNumberForDimbo

    // Errors are only logged, so privacyState keeps its previous value after an error.
    private val observePrivacyStateCallBack = object : CallBackListener<String> {
        override fun invoke(result: String) {
            _privacyState.postValue(result)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("observePrivacyStateCallBack error: ${error.errorCode}:${error.errorLabel}")
        }
    }

    // Filled by checkNavcoActivation and read through isNavcoActivatedEvRouting.
    private val _isNavcoActivatedEvRouting: MutableLiveData<Boolean> = MutableLiveData()

    val subscribeConnectionError: LiveData<Failure?> = _subscribeConnectionError

    /**
     * Alert type operations, filled by getCurrentAlerts()
     */
    val alertOperationList: MutableList<OperationBO> = mutableListOf()

    // The first element is the navigation URL, and the second is the id token that goes with it.
    // getNavcoUrlWithToken sets (null, "") whenever either one is unavailable.
    private val _navcoUrl: MutableLiveData<Pair<String?, String?>> = MutableLiveData()

    private val _navcoFormattedUrl: MutableLiveData<String?> = MutableLiveData()

    // Writes _isScanMyCarDownloadSuccess, which is declared below. This works because the write
    // happens only when the observable calls back, and init registers this callback after that
    // field is initialized. setValue requires the call to come on the main thread.
    private val scanMyCarObservableCallBack = object : CallBackListener<Boolean> {
        override fun invoke(result: Boolean) {
            _isScanMyCarDownloadSuccess.setValue(result)
        }
        override fun onError(error: Failure) {
            MyMLogger.e("HomeFragmentViewModel scanMyCarObservableCallBack callback on Error due to: $error")
        }
    }

    private val _isScanMyCarDownloadSuccess: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val isScanMyCarDownloadSuccess: LiveData<Boolean> = _isScanMyCarDownloadSuccess

    private val _promotedService: MutableLiveData<PromotedService?> = MutableLiveData()
    @JvmField
    val promotedService: LiveData<PromotedService?> = _promotedService

    // A non-null info object leads to the service contract check. A null result or an error hides
    // the remote access features outright. The IO coroutine started here only calls
    // handleRAccessFeaturesVisibility, which starts its own IO coroutine.
    private val remoteVehicleInfoCallback = object : CallBackListener<RemoteVehicleInformation?> {
        override fun invoke(result: RemoteVehicleInformation?) {
            launch(Dispatchers.IO) {
                if (result != null) handleRAccessFeaturesVisibility() else hideRaccessFeatures()
            }
        }

        override fun onError(error: Failure) {
            hideRaccessFeatures()
        }
    }

    // Every status is posted to commandStatus. onError is empty, so an error leaves the last
    // status in place.
    private val observeRemoteCommandStatusCallBack = object : CallBackListener<RemoteCommandResult> {
        override fun invoke(result: RemoteCommandResult) {
            _commandStatus.postValue(result)
        }

        override fun onError(error: Failure) {
        }
    }

    // Kotlin runs property initializers and init blocks in source order. This block must stay
    // below every callback it registers, such as remoteVehicleInfoCallback and
    // scanMyCarObservableCallBack; moved above them, it would register callbacks that are not yet
    // initialized.
    init {
        observeSelectedVehicleChange()
        observeRemoteVehicleInfo()
        observeRemoteCommandStatus()
        // Registers scan my car before observing its download result. onCleared reverses this with
        // registerOrUnregisterScanMyCarUseCase(false).
        registerOrUnregisterScanMyCarUseCase(true)
        getScanMyCarDownloadObservableUseCase().observe(scanMyCarObservableCallBack)
    }
    fun setTripReceivedFlag(isNewTripReceived: Boolean) =
        setTripReceivedUseCase(isNewTripReceived)

    // Declared after init and used only by subscribeToIsCarProtocolConnected and onCleared.
    // Results are posted, but errors use setValue, so error callbacks must arrive on the main
    // thread.
    private val isCarProtocolConnectedCallBack = object : CallBackListener<Boolean> {
        override fun invoke(result: Boolean) {
            isCarProtocolConnectedObservable.postValue(result)
        }

        override fun onError(error: Failure) {
            _subscribeConnectionError.setValue(error)
        }

    }

    // Every call observes with the same callback, which the observable registers only once, and
    // returns the same LiveData. Values are posted. Errors go to subscribeConnectionError instead.
    fun subscribeToIsCarProtocolConnected(): LiveData<Boolean> {
        getIsCarProtocolConnectedObservableUseCase().observe(isCarProtocolConnectedCallBack)
        return isCarProtocolConnectedObservable
    }

    // The use case result may be null, which clears any promoted service already shown through
    // promotedService.
    fun getPromotedService() {
        launch {
            _promotedService.setValue(getPromotedServiceUseCase())
        }
    }

    // The click is recorded only while a car is selected. With no selected car, the call does
    // nothing.
    fun setDiscoverButtonClicked(promotedService: PromotedService) {
        getSelectedCarUseCase()?.let {
            setDiscoverButtonClickedUseCase(promotedService)
        }
    }

    // Sets a nullable phone number, so a null result replaces any number published earlier.
    fun fetchDealerPhoneNumberForDimbo() {
        launch {
            _dealerPhoneNumberForDimbo.setValue(getDealerPhoneNumberUseCase())
        }
    }
    fun closePromotedServiceCard() = saveUserClosedPromotedServiceCardUseCase()

    fun getO2xPhoneSOS(): String = getO2xPhoneSOSUseCase()

    fun getIdForKeepTrack() = getIdForKeepTrackUseCase()

    // Like isO2xMaintenanceEnable and isO2xBoutiqueEnable below, this asks homeFragmentUseCase
    // again on every call and keeps no result here.
    fun isO2xServiceEnable(): Boolean = homeFragmentUseCase.isO2xServiceEnable()

    fun isO2xMaintenanceEnable(): Boolean = homeFragmentUseCase.isO2xMaintenanceEnable()

    fun isO2xBoutiqueEnable(): Boolean = homeFragmentUseCase.isO2xBoutiqueEnable()

    // btnLeftText and btnRightText are resource ids that become the cancel and action button
    // titles.
    fun showErrorBanner(title: String, btnLeftText: Int, btnRightText: Int) {
        launch {
            val whenCclIsDone = isCCLDoneUseCase()
            // The error banner is shown only when the CCL check succeeds with true. A Failure
            // result, or a Success holding false, leaves bannerData unchanged. For example,
            // Success(false) publishes nothing, and any banner already shown stays.
            if (whenCclIsDone is ResultEvent.Success && whenCclIsDone.value) {
                val bannerData = BannerData()
                bannerData.run {
                    isBannerVisible = true
                    description = title
                    bannerDisplayType = BannerDisplayType.BANNER_STATUS_ACTIVE_WITH_ERROR
                    cancelButtonTitleRes = btnLeftText
                    actionButtonTitleRes = btnRightText
                }
                _bannerData.setValue(bannerData)
            }
        }
    }

    // Whichever of getBannerData, showErrorBanner and hideError2024Banner writes last decides what
    // bannerData shows. A null use case result clears the banner.
    fun getBannerData() {
        launch {
            _bannerData.setValue(getBannerDataForMediumServicesUseCase())
        }
    }

    // Only stores the preference. bannerData is not updated here, so the visible banner changes
    // only when something publishes new banner data.
    fun updateBannerVisibilityPreference(isHidden: Boolean) {
        launch {
            updateBannerVisibilityPreferenceUseCase(isHidden)
        }
    }

    // A passive refresh still syncs the car, but its progress is never published. When no car is
    // selected, NO_CAR_SYNC is posted even for passive calls. The map update's notice that follows
    // CAR_CONTRACT_SYNC_SUCCESS carries no sync state (its default NO_CAR_SYNC) and is not posted,
    // since a value posted before the main thread runs replaces the success the home reloads on.
    fun refreshCar(isPassiveCall: Boolean = false) {
        launch {
            val car = getSelectedCarUseCase()
            val carSyncType = CarSyncType.REFRESH_CAR
            car?.let {
                // Runs only for a selected car. The sync state reaches carRefreshState only
                // through the callback, so nothing is posted before the sync reports.
                syncCarUseCase(
                    car.vin,
                    car.oid,
                    carSyncType,
                    !isPassiveCall,
                    isPassiveCall,
                    { carSyncData ->
                        if (!isPassiveCall && !carSyncData.isMapSoftUpdated) {
                            _carRefreshState.postValue(carSyncData.carSyncState)
                        }
                    }
                )
            } ?: run {
                // Runs when getSelectedCarUseCase returns null.
                _carRefreshState.postValue(CarSyncState.NO_CAR_SYNC)
            }
        }
    }

    fun getElectricCarSectionUrls(): Triple<String, String, String> = getElectricCarSectionUrlsUseCase()

    fun isOnlyYouEnabled(): Boolean = isOnlyYouEnabledUseCase() ?: false

    fun isCBuddyEligible() = isCBuddyEligibleUseCase()

    fun handleLevFeaturesVisibility() {
        launch {
            MyMLogger.i("Check if lev features are visible")
            val state = getRemoteSubscriptionStateUseCase()
            // Only PassiveRemoteSubscriptionState.ERROR hides the LEV features; every other state
            // shows them. The selected car is read again just for the log, so a missing car logs
            // "null" as the vin.
            when (state) {
                PassiveRemoteSubscriptionState.ERROR -> {
                    _showLevFeature.postValue(false)
                    MyMLogger.i("Lev features not shown for vin - ${getSelectedCarUseCase()?.vin}")
                }

                else -> {
                    _showLevFeature.postValue(true)
                    MyMLogger.i(
                        "Lev features shown for vin - ${getSelectedCarUseCase()?.vin}, state - ${
                            state.name
                        }"
                    )
                }
            }
        }
    }

    fun isEvRoutingAppCardShown(): Boolean = isEvRoutingAppCardShownUseCase()

    internal fun handleRAccessFeaturesVisibility() {
        // Uses viewModelScope on Dispatchers.IO instead of launch. The result is posted, so this
        // can be called from any thread, including the IO coroutine in remoteVehicleInfoCallback.
        viewModelScope.launch(Dispatchers.IO) {
            // 7: service contract type checked for the remote access features
            isServiceContractActiveUseCase(7).let {
                if (it) showRaccessFeatures() else hideRaccessFeatures()
            }
        }
    }

    private fun showRaccessFeatures() {
        _showRAccessFeature.postValue(true)
    }

    internal fun hideError2024Banner() {
        // Posts rather than sets, so it can run off the main thread. It replaces whatever banner
        // is current with a BANNER_NONE_CCL_COMPLETE banner that has default values otherwise.
        _bannerData.postValue(BannerData(bannerDisplayType = BannerDisplayType.BANNER_NONE_CCL_COMPLETE))
    }

    // Internal and posted, so same-module code and background callbacks can hide the features
    // directly.
    internal fun hideRaccessFeatures() {
        _showRAccessFeature.postValue(false)
    }

    private fun observeRemoteVehicleInfo() {
        getRemoteVehicleInfoObservableUseCase().observe(remoteVehicleInfoCallback)
    }

    private fun observeRemoteCommandStatus() {
        getRemoteCommandStatusObservableUseCase().observe(observeRemoteCommandStatusCallBack)
        // Status and progression come from two separate observables, and each has its own
        // callback. onCleared removes both.
        getRemoteCommandProgressionObservableUseCase().observe(observeRemoteCommandProgression)
    }

    fun setPrivacyNotificationId(id: Int) {
        setPrivacyNotificationIdUseCase(id)
    }

    fun isSendNavBannerDisplayed(): Boolean = displaySendNavBannerUseCase()

    fun getSendToNavType(): SendToNavType = getSendToNavEligibilityUseCase()

    // A coroutine is used because the activation check runs inside launch. The Boolean result
    // reaches callers only through isNavcoActivatedEvRouting.
    fun checkNavcoActivation() {
        launch {
            _isNavcoActivatedEvRouting.setValue(isNavcoContractActivatedUseCase())
        }
    }

    fun getNavcoUrlWithToken() {
        launch {
            val navcoUrl = getNavcoUrlUseCase()
            // The token is requested only when a URL exists. For example, a null URL gives (null,
            // "") without asking for a token, while a URL with a failed token request also gives
            // (null, ""). Only a Success result yields (url, token).
            if (navcoUrl == null)
                _navcoUrl.setValue(Pair(null, ""))
            else {
                val idTokenWhen = getPimsIdTokenUseCase()
                when (idTokenWhen) {
                    is ResultEvent.Success -> {
                        _navcoUrl.setValue(Pair(navcoUrl, idTokenWhen.value))
                    }
                    is ResultEvent.Failure -> {
                        _navcoUrl.setValue(Pair(null, ""))
                    }
                }
            }
        }
    }

    // Overrides the base class hook and is also called from init. onCleared can remove this
    // registration only if getVehicleChangeCallback() returns the same instance on each call.
    override fun observeSelectedVehicleChange() {
        getSelectedCarChangeObservableUseCase().observe(getVehicleChangeCallback())
    }

    fun fetchPrdvPrefDealer() {
        launch {
            // A missing preferred dealer for the APV business gives null, because toMMX is applied
            // only to a non-null result.
            _prdvPrefDealer.setValue(getPreferredDealerUseCase(EnumBusinessMYM.APV)?.toMMX())
        }
    }

    // Fills alertOperationList before fetching the alerts, so the list is ready when alertList is
    // published. It is cleared before addAll, so entries from earlier calls are replaced.
    fun getCurrentAlerts() {
        launch {
            // 0: alert operation type
            alertOperationList.clear()
            alertOperationList.addAll(
                getOperationListByTypeUseCase(0).orEmpty()
            )
            val whenGetAlertList = getCurrentAlertsUseCase()
            // A Failure is only logged, so alertList keeps its earlier list. alertOperationList
            // has already been refilled at that point.
            if (whenGetAlertList is ResultEvent.Success) {
                _alertList.setValue(whenGetAlertList.value)
            } else if (whenGetAlertList is ResultEvent.Failure) {
                MyMLogger.e("Pims getCurrentAlerts error: ${whenGetAlertList.errorCode}")
            }
        }
    }

    // Despite its name, this returns nothing. The visibility result reaches callers through
    // lastMileBannerState.
    fun isLastMileBannerVisible() {
        launch {
            _lastMileBannerState.setValue(checkLastMileGuidanceVisibilityUseCase())
        }
    }

    // 17801: value stored to clear the last mile display
    fun clearLastMileDisplayInPref() =
       updateLastMileVisibilityInPrefUseCase(17801)

    // Returns whatever the observable's observe call returns. Privacy values are posted, and
    // errors are only logged.
    fun observePrivacyStatus() = getPrivacyStatusObservableUseCase().observe(observePrivacyStateCallBack)

    // Uses setValue, so trip callbacks must arrive on the main thread.
    private val newTripReceivedCallBack = object : CallBackListener<TripBOMyM> {
        override fun invoke(result: TripBOMyM) {
            _newTripRecieved.setValue(result)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("Error in new trip recieve: ${error.errorCode} - ${error.errorLabel}")
        }
    }

    // Every call observes with the same callback, which the observable registers only once, and
    // returns the same LiveData. Trips are set with setValue, so delivery must be on the main thread.
    fun observeNewTripReceived(): LiveData<TripBOMyM?> {
        getNewTripsObservableUseCase().observe(newTripReceivedCallBack)
        return _newTripRecieved
    }

    fun isPLPEnabled(): Boolean? = isPLPEnabledUseCase()

    fun isPLPAccessoriesEnabled(): Boolean? = isPLPAccessoriesEnabledUseCase()

    // Stored as a decimal string under the same key that getLastTimeStampUniverseNotificationSeen
    // reads, so the two key strings must stay identical.
    fun saveLastTimeStampUniverseNotificationSeen(timeStamp: Long) {
        launch {
            updateUserPreferenceUseCase(
                "PREF_LAST_TIMESTAMP_UNIVERSE_NOTIFICATION",
                timeStamp.toString()
            )
        }
    }

    // @JvmField makes this a plain mutable field for Java callers. Nothing in this class reads or
    // writes it after initialization.
    @JvmField
    var isNetworkNotificationShown: Boolean = false

    private val networkCallBack = object : CallBackListener<Boolean> {
        override fun invoke(result: Boolean) {
            updateNetworkState(result)
        }
        override fun onError(error: Failure) {
            MyMLogger.e("Error in observing n/w change")
        }
    }

    // Starts on demand rather than in init, and onCleared removes it. Errors are only logged, so
    // networkLost keeps its last value.
    fun observeNetworkForRemoteConnectedVehicle() {
        getNetworkLostObservableUseCase().observe(networkCallBack)
    }

    val networkLost: LiveData<Boolean>
        get() = _networkLost

    // The value is set inside the coroutine that launch starts, and that coroutine must run on the
    // main thread because setValue is used.
    fun updateNetworkState(isLost: Boolean) {
        launch {
            _networkLost.setValue(isLost)
        }
    }

    // Undoes each observe call made in init and by the public observe and subscribe functions, using
    // the same callback instances passed to observe. A new lambda would not match the registered
    // one. Scan my car is unregistered last, after its observer is gone.
    override fun onCleared() {
        super.onCleared()
        getRemoteVehicleInfoObservableUseCase().clearObserver(remoteVehicleInfoCallback)
        getRemoteCommandStatusObservableUseCase().clearObserver(observeRemoteCommandStatusCallBack)
        getSelectedCarChangeObservableUseCase().clearObserver(getVehicleChangeCallback())
        getScanMyCarDownloadObservableUseCase().clearObserver(scanMyCarObservableCallBack)
        getNetworkLostObservableUseCase().clearObserver(networkCallBack)
        getRemoteCommandProgressionObservableUseCase().clearObserver(observeRemoteCommandProgression)
        getIsCarProtocolConnectedObservableUseCase().clearObserver(isCarProtocolConnectedCallBack)
        getPrivacyStatusObservableUseCase().clearObserver(observePrivacyStateCallBack)
        getNewTripsObservableUseCase().clearObserver(newTripReceivedCallBack)
        registerOrUnregisterScanMyCarUseCase(false)
    }

    fun getLastTimeStampUniverseNotificationSeen() {
        launch {
            val timeStamp = getUserPreferenceUseCase(
                "PREF_LAST_TIMESTAMP_UNIVERSE_NOTIFICATION"
            )
            // With no stored value, or an empty one, the timestamp is 0L. Any other text is parsed
            // with toLong, which throws on non-numeric text;
            // saveLastTimeStampUniverseNotificationSeen only ever writes Long.toString output.
            _universeNotificationSeenTimeStamp.setValue(if (timeStamp.isNullOrEmpty()) 0L else timeStamp.toLong())
        }
    }

    // The read-back runs after the write returns within the same coroutine. For example, count 5
    // with getUniverseNotificationCount true stores "5" and then publishes 5 to
    // universeNotificationCount. With the flag false, nothing is published.
    fun saveLastCountUniverseNotificationSeen(count: Int, getUniverseNotificationCount: Boolean = false) {
        launch {
            updateUserPreferenceUseCase(
                "PREF_LAST_COUNT_UNIVERSE_NOTIFICATION",
                count.toString()
            )
            if (getUniverseNotificationCount) {
                getLastCountUniverseNotificationSeen()
            }
        }
    }

    fun getLastCountUniverseNotificationSeen() {
        launch {
            val count = getUserPreferenceUseCase(
                "PREF_LAST_COUNT_UNIVERSE_NOTIFICATION"
            )
            // Unlike the timestamp, a missing or empty count publishes nothing, so
            // universeNotificationCount keeps its previous value. A non-numeric stored value would
            // make toInt throw.
            if (!count.isNullOrEmpty()) {
                _universeNotificationCount.setValue(count.toInt())
            }
        }
    }

    val navcoUrl: LiveData<Pair<String?, String?>>
        get() = _navcoUrl

    val isNavcoActivatedEvRouting: LiveData<Boolean>
        get() = _isNavcoActivatedEvRouting

    val navcoFormattedUrl: LiveData<String?>
        get() = _navcoFormattedUrl

    // The formatted URL may be null. Its result reaches callers only through navcoFormattedUrl.
    fun fetchNavcoFormattedUrl(ssoURL: String?, idToken: String, inWebView: Boolean) {
            launch {
                _navcoFormattedUrl.setValue(getFormattedURLUseCase(ssoURL, idToken, inWebView))
            }
    }

    fun setActivationStepsNeedRefresh(isRefresh: Boolean) =
        setActivationStepsNeedRefreshUseCase(isRefresh)

    fun isActivationStepsNeedRefresh(): Boolean = isActivationStepsNeedRefreshUseCase()

    // Only starts the use case inside a coroutine; nothing is published here.
    fun setNeedRefreshRlevStatusPending() {
        launch {
            setNeedRefreshRlevStatusPendingUseCase()
        }
    }

    // "bta" and "club" select which user contract is fetched. A null result clears the value
    // already in that LiveData.
    fun fetchBtaContract() {
        launch {
            _btaContract.setValue(getUserContractUseCase("bta"))
        }
    }

    fun fetchClubContract() {
        launch {
            _clubContract.setValue(getUserContractUseCase("club"))
        }
    }

    // Runs synchronously, outside any coroutine. After it stores the current application version,
    // isNewVersion is false until the application version changes.
    fun setCurrentVersion() {
        val currentVersion = getCurrentApplicationVersion()
        setCurrentVersionUseCase(currentVersion)
    }

    private fun getSavedVersion() = getSavedVersionUseCase()

    private fun getCurrentApplicationVersion() = getCurrentApplicationVersionUseCase()

    fun getWhatsNewData() {
        launch {
            val response = getWhatsNewUseCase()
            // isNewVersion is checked only when the list is non-empty. Example: saved version
            // "1.0", current "1.1", and a non-empty list stores "1.1" and publishes true. The next
            // call finds the two versions equal and publishes false. An empty or null list
            // publishes false and leaves the saved version unchanged.
            if (!response.whatsNewList.isNullOrEmpty() && isNewVersion()) {
                setCurrentVersion()
                _isWhatsNewDataPresent.setValue(true)
            } else
                _isWhatsNewDataPresent.setValue(false)
        }
    }

    // contentEquals compares the exact characters, so any difference counts as new, including a
    // lower version than the saved one.
    private fun isNewVersion() = !getSavedVersion().contentEquals(getCurrentApplicationVersion())
}
