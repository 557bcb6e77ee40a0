/*
 * Backs the main tab screen: it exposes LiveData that the screen observes and offers methods that
 * run domain use cases, mostly inside coroutines started by the base class's launch or by
 * viewModelScope. Some use cases come in through the constructor, and the rest are resolved lazily
 * from Koin on first use. A car switch compares the requested VIN and OID with currentCarVin and
 * currentCarOid, publishes an in-progress state and passes the outcome to
 * SwitchVehicleResultHandler. A multiprotocol update observer registered at construction re-runs
 * module initialization and is removed in onCleared.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.SendToNavType
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.domain.usecases.ClearUserCarDataUseCase
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetSFIDUseCase
import com.base.domain.usecases.GetUserCarUseCase
import com.base.domain.usecases.InitializeModulesForCarUseCase
import com.base.domain.usecases.InitializeScanMyCarUseCase
import com.base.domain.usecases.IsCarConnectedUseCase
import com.base.domain.usecases.IsPrivilegePopUpDisplayedUseCase
import com.base.domain.usecases.IsRedirectDialogShownUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase
import com.base.domain.usecases.RemovePrivacyNotificationUseCase
import com.base.domain.usecases.SetSelectedVehicleUseCase
import com.base.domain.usecases.StartAllBluetoothServicesUseCase
import com.base.domain.usecases.StopAllBluetoothServicesUseCase
import com.base.domain.usecases.SwitchCarUseCase
import com.base.domain.usecases.car.GetCeaMultiprotocolUpdateObservableUseCase
import com.base.domain.usecases.mapsoftupdate.SetMapSoftTabBadgeShowUseCase
import com.base.domain.usecases.pims.GetCoordinatesUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase
import com.base.domain.usecases.tripndrive.UnsubscribeTripUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.domain.usecases.utility.InitializeUnitServiceUseCase
import com.base.domain.usecases.utility.IsCGUValidatedUseCase
import com.base.domain.usecases.utility.NeedCGURevalidationUseCase
import com.base.domain.usecases.utility.RefreshUserAndCarDataUseCase
import com.base.features.DynamicFeatures
import com.base.features.FeatureProvider
import com.base.features.o2x.IStopO2XServiceUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.features.remote.usecases.IMonitorPushNotificationUseCase
import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import com.base.framework.datasources.impl.pims.models.Coordinates
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainTabViewModel(
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val removePrivacyNotificationUseCase: RemovePrivacyNotificationUseCase,
    private val clearUserCarDataUseCase: ClearUserCarDataUseCase,
    private val reloadBTAContractsFromBOUseCase: ReloadBTAContractsFromBOUseCase,
    private val isPrivilegePopUpDisplayedUseCase: IsPrivilegePopUpDisplayedUseCase,
    private val isRedirectDialogShownUseCase: IsRedirectDialogShownUseCase,
    private val checkDSCarWarningUseCase: CheckDSCarWarningUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val refreshUserAndCarDataUseCase: RefreshUserAndCarDataUseCase,
    private val getRemoteNotificationsStatusUseCase: IGetRemoteNotificationsStatusUseCase,
    ) : BaseActivityViewModel(),
    KoinComponent {

    /**
     * Together with currentCarOid, this is the baseline that switchVehicle compares against, so a
     * request that matches both fields starts no switch.
     */
    var currentCarVin: String? = null
    var currentCarOid: String? = null
    var deepLinkRedirection: Class<*>? = null

    /**
     * Koin's by inject() is lazy, so each of these use cases is resolved only when it is first
     * read, not when the view model is built.
     */
    private val switchCarUseCase: SwitchCarUseCase by inject()
    private val initializeModulesForCarUseCase: InitializeModulesForCarUseCase by inject()
    private val initializeScanMyCarUseCase: InitializeScanMyCarUseCase by inject()
    private val stopO2XServiceUseCase: IStopO2XServiceUseCase by inject()
    private val eligibilityUseCase: EligilityUseCase by inject()
    private val resetRemoteVehicleInfoUseCase: IResetRemoteVehicleInfoUseCase by inject()
    private val getSendToNavEligibilityUseCase: GetSendToNavEligibilityUseCase by inject()
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase by inject()
    private val getLastCarInfoUseCase: GetLastCarInfoUseCase by inject()
    private val getCoordinatesUseCase: GetCoordinatesUseCase by inject()
    private val unsubscribeTripUseCase: UnsubscribeTripUseCase by inject()
    private val getUserCarUseCase: GetUserCarUseCase by inject()
    private val isCGUValidatedUseCase: IsCGUValidatedUseCase by inject()
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase by inject()
    private val needCGURevalidationUseCase: NeedCGURevalidationUseCase by inject()
    private val getSFIDUseCase: GetSFIDUseCase by inject()
    private val getCarListUseCase: GetCarListUseCase by inject()
    private val getCeaMultiprotocolUpdateObservableUseCase: GetCeaMultiprotocolUpdateObservableUseCase by inject()
    private val initializeUnitServiceUseCase: InitializeUnitServiceUseCase by inject()
    /**
     * Internal rather than private, so code in the same module can reach this use case directly.
     */
    internal val setSelectedVehicleUseCase: SetSelectedVehicleUseCase by inject()
    private val setMapSoftTabBadgeShowUseCase: SetMapSoftTabBadgeShowUseCase by inject()
    private val monitorPushNotificationUseCase: IMonitorPushNotificationUseCase by inject()
    private val startAllBluetoothServicesUseCase: StartAllBluetoothServicesUseCase by inject()
    private val stopAllBluetoothServicesUseCase: StopAllBluetoothServicesUseCase by inject()
    private val isCarConnectedUseCase: IsCarConnectedUseCase by inject()

    /**
     * Internal mutable holders let code in the same module write to them, while observers get the
     * read-only LiveData view declared beside each one.
     */
    internal val _isMapSoftUpdated = MutableLiveData<Boolean>()
    val isMapSoftUpdated: LiveData<Boolean> = _isMapSoftUpdated

    internal val _contractsUpdated = MutableLiveData<List<UserContractMergeBO>>()
    val contractsUpdated: LiveData<List<UserContractMergeBO>> = _contractsUpdated

    internal val _carSwitchStatus = MutableLiveData<CarSyncState>()
    val carSwitchStatus: LiveData<CarSyncState> = _carSwitchStatus

    private val _carProtocolsUpdated: MutableLiveData<Boolean> = MutableLiveData()
    val carProtocolsUpdated : LiveData<Boolean> = _carProtocolsUpdated

    /**
     * Each custom getter returns the same backing instance, so observers registered at different
     * times all see one stream.
     */
    private val _btaContractReloadResponse: MutableLiveData<ResultEvent<Boolean>> =
        MutableLiveData()
    val btaContractReloadResponse: LiveData<ResultEvent<Boolean>>
        get() = _btaContractReloadResponse

    private val _privilegePopUpDisplayed: MutableLiveData<Boolean> = MutableLiveData()
    val privilegePopUpDisplayed: LiveData<Boolean>
        get() = _privilegePopUpDisplayed

    private val _carListForRefreshDrawer = MutableLiveData<List<UserCarMYM>>()
    val carListForRefreshDrawer: LiveData<List<UserCarMYM>>
        get() = _carListForRefreshDrawer

    private val _carListForRefreshMain = MutableLiveData<List<UserCarMYM>>()
    val carListForRefreshMain: LiveData<List<UserCarMYM>>
        get() = _carListForRefreshMain

    private val _passedCoordinates = MutableLiveData<Coordinates>()
    val passedCoordinates: LiveData<Coordinates>
        get() = _passedCoordinates

    private val _displayGDPRValidation = MutableLiveData<Boolean>()
    val displayGDPRValidation: LiveData<Boolean>
        get() = _displayGDPRValidation

    private val _redirectDialogShown = MutableLiveData<Boolean>()
    val redirectDialogShown: LiveData<Boolean>
        get() = _redirectDialogShown

    private val _selectedCarVinSetted = MutableLiveData<Unit>()
    val selectedCarVinSetted: LiveData<Unit>
        get() = _selectedCarVinSetted

    private val _refreshUserAndCarData = MutableLiveData<Unit>()
    val refreshUserAndCarData: LiveData<Unit>
        get() = _refreshUserAndCarData

    /**
     * The anonymous object captures this view model, and the same instance is needed later so
     * onCleared can remove exactly what init registered. A successful update re-runs
     * initializeModulesForCar, and errors trigger nothing.
     */
    private val multiprotocolCallback = object : CallBackListener<Unit> {
        override fun invoke(result: Unit) {
            initializeModulesForCar()
        }

        override fun onError(error: Failure) {
        }
    }

    /**
     * Registration happens at construction, so updates are followed for the whole life of the view
     * model until onCleared.
     */
    init {
        getCeaMultiprotocolUpdateObservableUseCase().observe(multiprotocolCallback)
    }
    /**
     * The steps run in sequence inside one coroutine: user and car data are refreshed, then the
     * unit service is initialized, and only then is refreshUserAndCarData signalled. postValue is
     * used, so the signal can be sent from any thread.
     */
    fun initialize(){
        launch {
            refreshUserAndCarDataUseCase()
            initializeUnitServiceUseCase()
            _refreshUserAndCarData.postValue(Unit)
        }
    }

    /**
     * The completion handler posts selectedCarVinSetted once the launched work has ended, and
     * postValue allows that handler to run off the main thread.
     */
    fun setSelectedVehicle(vin: String){
        launch {
            setSelectedVehicleUseCase(vin)
        }.invokeOnCompletion {
            _selectedCarVinSetted.postValue(Unit)
        }
    }
    /**
     * A switch starts when either identifier differs. For example, with current VIN "A" and OID
     * null, a call with ("A", null) does nothing, while a call with ("A", "X") switches. The
     * current fields are not updated here.
     */
    fun switchVehicle(vin: String?, oid: String?) {
        MyMLogger.i(
            "SwitchVehicle: currentVin=$currentCarVin to vin=$vin" +
                " or currentOid=$currentCarOid to oid=$oid"
        )

        if (currentCarVin != vin || currentCarOid != oid) {
            // This is set synchronously with value before the coroutine starts, so observers see
            // the in-progress state before the use case runs. Being set with value, it needs the
            // main thread.
            _carSwitchStatus.value = CarSyncState.CAR_SWITCH_IN_PROGRESS
            launch {
                switchCarUseCase(
                    vin = vin,
                    oid = oid,
                    callback = SwitchVehicleResultHandler(
                        this@MainTabViewModel, vin ?: "", oid ?: "", this
                    )
                )
            }
        }
    }

    /**
     * When no user car matches the VIN, nothing happens. Otherwise the car's own VIN and OID go
     * through the usual change check in switchVehicle.
     */
    fun switchVehicleFromNotificationVin(vin: String) {
        launch {
            getUserCarUseCase(vin)?.let {
                switchVehicle(it.vin, it.oid)
            }
        }
    }

    /**
     * Initializes the modules of the currently selected car, then Scan My Car.
     */
    fun initializeModulesForCar() {
        // Scan My Car is initialized only after the module initialization use case has returned,
        // because both calls run in sequence in one coroutine.
        launch {
            initializeModulesForCarUseCase()
            initializeScanMyCarUseCase()
        }
    }

    fun resetCurrentCarVin() {
        // The VIN becomes an empty string rather than null, and currentCarOid is left as it is.
        // After this, any requested VIN other than "" counts as a change in switchVehicle.
        currentCarVin = ""
        clearUserCarDataUseCase()
    }

    fun stopO2XService(vin: String) {
        launch(Dispatchers.Default) {
            // The single VIN is wrapped in a one-element list and processed on the Default
            // dispatcher.
            stopO2XServiceUseCase(listOf(vin))
        }
    }

    fun getVehicleData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both service checks run on IO before anything is fetched. Remote data is requested
            // when either check is true, and car info is requested in every case.
            val isRemoteEligible: Boolean = isServiceContractActiveUseCase(5)
            val isO2XEligible: Boolean = isServiceContractActiveUseCase(7)
            if (isRemoteEligible || isO2XEligible) {
                // getRemoteData and getCarInfo each start their own viewModelScope coroutine, so
                // this coroutine does not wait for them, and the two fetches have no fixed order
                // of completion.
                getRemoteData()
            }
            getCarInfo()
        }
    }

    private fun getCarInfo() {
        // No dispatcher is given, so this uses viewModelScope's default main dispatcher, unlike
        // the IO launch in getRemoteData.
        viewModelScope.launch {
            getLastCarInfoUseCase()
        }
    }

    private fun getRemoteData() {
        viewModelScope.launch(Dispatchers.IO) {
            getRemoteVehicleInfoUseCase(isStandAppAction = false)
        }
    }


    fun fetchCoordinates(location: String) {
        launch {
            // The coordinates are assigned with value, so this needs the main thread, and
            // observers get whatever the use case returns for the location string.
            _passedCoordinates.value = getCoordinatesUseCase(location)
        }
    }

    fun startBTService() {
        launch {
            startAllBluetoothServicesUseCase()
        }
    }

    fun stopBTService() {
        launch {
            stopAllBluetoothServicesUseCase()
        }
    }

    /**
     * Unlike most methods here, this one and the other expression-bodied queries below run
     * synchronously on the caller's thread and return the use case result directly.
     */
    fun isBSRFEligible() = eligibilityUseCase.isBsfrEligible()

    fun deleteRemoteVehicle() {
        viewModelScope.launch(Dispatchers.IO) {
            // The reset runs only when the REMOTE dynamic feature has been initialized; otherwise
            // the coroutine ends without doing anything.
            if (FeatureProvider.isFeatureInitialised(DynamicFeatures.REMOTE)) {
                resetRemoteVehicleInfoUseCase()
            }
        }
    }

    fun removePrivacyNotification()   {
        removePrivacyNotificationUseCase()
    }

    fun resetMapSoftTabBadgeDisplay(){
        // Passing true runs the badge setter directly on the caller's thread, with no coroutine.
        setMapSoftTabBadgeShowUseCase(true)
    }

    fun isSend2NavEligible(): Boolean {
        // Every SendToNavType other than NOT_ELIGIBLE counts as eligible.
        return getSendToNavEligibilityUseCase() != SendToNavType.NOT_ELIGIBLE
    }

    fun unsubscribeTrip() {
        launch {
            unsubscribeTripUseCase()
        }
    }

    fun checkCGUValidation(cguKey: String) {
        launch {
            // The revalidation check runs only for a key that is already validated. For any other
            // key, displayGDPRValidation is left unchanged.
            if (isCGUValidatedUseCase.invoke(cguKey))
                checkCGURevalidation(cguKey)
        }
    }

    fun checkCGURevalidation(cguKey: String) {
        // The user preference stored for the key is passed to the revalidation use case, and the
        // resulting flag decides whether the GDPR validation prompt is shown. This starts a second
        // coroutine, separate from the one in checkCGUValidation.
        launch { _displayGDPRValidation.value = needCGURevalidationUseCase.invoke(getUserPreferenceUseCase.invoke(cguKey)) }
    }

    fun getSFID() {
        launch {
            getSFIDUseCase()
        }
    }

    fun reloadBtaContract(codeSecure: String) {
        launch {
            // The use case result is published as it is, wrapped in a ResultEvent, with value, so
            // this needs the main thread.
            _btaContractReloadResponse.value = reloadBTAContractsFromBOUseCase(codeSecure)
        }
    }

    fun isPrivilegePopUpDisplayed() {
        launch {
            _privilegePopUpDisplayed.value = isPrivilegePopUpDisplayedUseCase()
        }
    }

    fun isRedirectDialogShown() {
        launch {
            _redirectDialogShown.value = isRedirectDialogShownUseCase()
        }
    }

    /**
     * A null warnings list is passed straight to the use case.
     */
    fun checkDSCarWarning(warnings: List<Int>?) {
        launch { checkDSCarWarningUseCase(warnings) }
    }

    fun fetchCarListForDrawer(){
        launch {
            // Both car list fetches call the same use case but fill separate LiveData, so the
            // drawer and the main page refresh independently of each other.
            _carListForRefreshDrawer.value = getCarListUseCase()
        }
    }

    fun fetchCarListForMainPage(){
        launch {
            _carListForRefreshMain.value = getCarListUseCase()
        }
    }

    fun isOpel() = getCurrentBrandUseCase.isOpel()

    fun getRemoteNotifications() {
        // The named dispatchers argument runs this work on IO.
        launch(dispatchers = Dispatchers.IO) {
            getRemoteNotificationsStatusUseCase()
        }
    }

    fun monitorPushNotification(payload: Map<String, String>) {
        launch(dispatchers = Dispatchers.IO) {
            monitorPushNotificationUseCase(payload)
        }
    }

    /**
     * The observer is removed using the same callback instance that init registered, so the
     * callback and the view model it captures stop receiving multiprotocol updates.
     */
    override fun onCleared() {
        super.onCleared()
        getCeaMultiprotocolUpdateObservableUseCase().clearObserver(multiprotocolCallback)
    }

    fun isCarConnected() = isCarConnectedUseCase()
}
