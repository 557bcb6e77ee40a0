/*
 * Holds state and one-shot signals shared by the screens in the main container, exposing each as a
 * read-only LiveData backed by a private MutableLiveData that only this class writes. Screens call
 * the small setter methods to raise events such as opening the add-vehicle page, deleting a
 * vehicle or updating the fuel price, and other screens observe the matching LiveData. Trip,
 * imported-trip and migration updates arrive through CallBackListener objects registered on
 * observables from injected use cases, and are forwarded into LiveData. Contract, activation-step
 * and remote-vehicle refreshes run in coroutines and publish their results with postValue.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.StepsMYM
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.VehicleDeleteData
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetTripMigrationObserverUseCase
import com.base.domain.usecases.NotifySelectedCarChangedUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.features.remote.usecases.IInitRemoteVehicleUseCase
import com.base.features.remote.usecases.IIsRemoteInitialized
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shared ViewModel for the contents displayed inside the main container.
 */
class MainTabSharedViewModel(private val getActivationStepsUseCase: GetActivationStepsUseCase) :
    BaseActivityViewModel(), KoinComponent {

    /**
     * One-shot flag set by carSwitched() and consumed by checkIfCarSwitchedAndReset(); it is plain
     * state, not LiveData, so nothing observes it.
     */
    private var isCarSwitched: Boolean = false // Default value is false


    /**
     * Each of these is a Koin lazy delegate, resolved from the container the first time the
     * property is read rather than at construction; only the steps use case comes through the
     * constructor.
     */
    private val notifySelectedCarChangedUseCase: NotifySelectedCarChangedUseCase by inject()
    private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase by inject()
    private val getImportedTripsObservableUseCase: GetImportedTripsObservableUseCase by inject()
    private val getTripMigrationObserverUseCase: GetTripMigrationObserverUseCase by inject()
    private val getContractsFromBOUseCase: GetContractsFromBOUseCase by inject()
    private val isRemoteInitialized: IIsRemoteInitialized by inject()
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase by inject()
    private val initRemoteVehicleUseCase: IInitRemoteVehicleUseCase by inject()
    private val getSelectedCarUseCase: GetSelectedCarUseCase by inject()


    // Triggered once the PLP user has successfully subscribed
    private val _plpSubscribeSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val plpSubscribeSuccess: LiveData<Boolean> = _plpSubscribeSuccess

    private val _openAddVehiclePage: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val openAddVehiclePage: LiveData<Boolean> = _openAddVehiclePage

    private val _selectedCar: MutableLiveData<UserCarMergeBO> = MutableLiveData<UserCarMergeBO>()
    @JvmField
    val selectedCar: LiveData<UserCarMergeBO> = _selectedCar

    private val _isContractUpdated: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val isContractUpdated: LiveData<Boolean> = _isContractUpdated

    private val _vehicleDeleted: MutableLiveData<VehicleDeleteData> =
        MutableLiveData<VehicleDeleteData>()
    @JvmField
    val vehicleDeleted: LiveData<VehicleDeleteData> = _vehicleDeleted

    private val _isVehicleDeletionComplete: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    // Observers for fuel price
    private val _isFuelPriceUpdated: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Kotlin-side twin of isFuelPriceUpdatedJava; fuelPriceUpdated() sets both to true, so
     * observers of either one are notified.
     */
    val isFuelPriceUpdated: LiveData<Boolean> = _isFuelPriceUpdated

    private val _isFuelPriceUpdatedJava: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val isFuelPriceUpdatedJava: LiveData<Boolean> = _isFuelPriceUpdatedJava

    @JvmField
    val isVehicleDeletionComplete: LiveData<Boolean> = _isVehicleDeletionComplete

    // Observer to track if the trip migration is in progress
    private val _isTripMigrationInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Stays null until checkIfTripMigrationStarted() sets it to true; only the callback in
     * observeTripMigrationState() sets it back to false.
     */
    val isTripMigrationInProgress: LiveData<Boolean>
        get() = _isTripMigrationInProgress
    private val _isAppRatingToBeShown: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val isAppRatingToBeShown: LiveData<Boolean> = _isAppRatingToBeShown


    private val _isOrderVehicleDeleted: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * Written by getNewTripCallBackListener and handed out only as the return value of
     * subscribeToNewTrips().
     */
    private val _newTripsObservable: MutableLiveData<TripBOMyM> =
        MutableLiveData()


    /**
     * Unit event: every assignment notifies active observers even though the value never changes,
     * and LiveData replays the last one to an observer that starts later.
     */
    private val _openCbuddyDiscoverSheet: MutableLiveData<Unit> = MutableLiveData()
    val openCbuddyDiscoverSheet: LiveData<Unit> get() = _openCbuddyDiscoverSheet

    private val _lastMileDismissed: MutableLiveData<Boolean> = MutableLiveData()
    val lastMileDismissed: LiveData<Boolean> get() = _lastMileDismissed

    private var _importedTrips = MutableLiveData<TripImportResult>()
    val importedTrips: LiveData<TripImportResult> = _importedTrips
    @JvmField
    val isOrderVehicleDeleted: LiveData<Boolean> = _isOrderVehicleDeleted

    private val _stepActivationRefreshed = MutableLiveData<Result<StepsMYM>>()
    @JvmField
    val stepActivationRefreshed: LiveData<Result<StepsMYM>> = _stepActivationRefreshed

    private val _refreshHomePage: MutableLiveData<Unit> = MutableLiveData()
    val refreshHomePage: LiveData<Unit> get() = _refreshHomePage

    private val _refreshTab: MutableLiveData<Boolean> = MutableLiveData()
    val refreshTab: LiveData<Boolean> get() = _refreshTab

    private val _showResetButton: MutableLiveData<Boolean> = MutableLiveData()
    val showResetButton: LiveData<Boolean> get() = _showResetButton

    private val _cclFlowForEvRoutingApp: MutableLiveData<Unit> = MutableLiveData()
    val cclFlowForEvRoutingApp: LiveData<Unit> get() = _cclFlowForEvRoutingApp

    private val _refreshEvRoutingAppCont: MutableLiveData<Unit> = MutableLiveData()
    val refreshEvRoutingAppCont: LiveData<Unit> get() = _refreshEvRoutingAppCont

    /**
     * Kept in one field so the same instance can be checked with alreadyObserve. onError returns
     * without doing anything, so a failure leaves the last posted trip in place.
     */
    private val getNewTripCallBackListener = object : CallBackListener<TripBOMyM> {
        override fun invoke(result: TripBOMyM) {
            // postValue can be called from any thread; if several trips arrive before the main
            // thread runs, observers see only the last one.
            _newTripsObservable.postValue(result)
        }

        override fun onError(error: Failure) {
            return
        }
    }

    private val observeImportedTripsCallBack = object : CallBackListener<TripImportResult> {
        override fun invoke(result: TripImportResult) {
            // Assigning value directly is allowed by LiveData only on the main thread, so this
            // callback must be delivered there.
            _importedTrips.value = result
        }

        override fun onError(error: Failure) {
            MyMLogger.e(error.toString())
        }

    }

    fun subscribeToNewTrips(): LiveData<TripBOMyM> {
        // The alreadyObserve check keeps repeated calls from registering the same listener again;
        // every call returns the same LiveData.
        if(!getNewTripsObservableUseCase.invoke().alreadyObserve(getNewTripCallBackListener)){
            getNewTripsObservableUseCase.invoke().observe(getNewTripCallBackListener)
        }
        return _newTripsObservable
    }

    fun subscribeToImportedTrips() {
        // Unlike subscribeToNewTrips(), there is no alreadyObserve check; each call passes the
        // same callback object to observe().
        getImportedTripsObservableUseCase.invoke().observe(observeImportedTripsCallBack)
    }

    fun openAddVehiclePage(){
        _openAddVehiclePage.value = true
    }

    fun startCCLFlowForEvRoutingApp(){
        _cclFlowForEvRoutingApp.value = Unit
    }

    fun refreshEvRoutingAppContainer(){
        _refreshEvRoutingAppCont.value = Unit
    }

    fun setSelectedCar(userCarBO: UserCarMergeBO) {
        _selectedCar.value = userCarBO
    }

    /**
     * A choice in the vehicle list dialog: "add vehicle" opens the add-vehicle page, a car becomes
     * the selected car the main screen switches to.
     */
    fun carSelectionCallback(isAddCar: Boolean, userCar: UserCarMYM?) {
        // isAddCar takes precedence over userCar; when isAddCar is false and userCar is null,
        // nothing changes.
        if (isAddCar) {
            openAddVehiclePage()
        } else if (userCar != null) {
            setSelectedCar(userCar.toMMX())
        }
    }

    fun actionSelectedCarChanged() {
        MyMLogger.d("Notify vehicle changed")
        // Only logs and forwards to the use case; _selectedCar is changed by setSelectedCar(), not
        // here.
        notifySelectedCarChangedUseCase.invoke()
    }

    fun isVehicleDeletionComplete(isDeleted: Boolean) {
        _isVehicleDeletionComplete.value = isDeleted
    }

    fun vehicleDeleted(vehicleDeleteData: VehicleDeleteData) {
        _vehicleDeleted.value = vehicleDeleteData
    }

    fun isOrderVehicleDeleted(isDeleted: Boolean) {
        _isOrderVehicleDeleted.value = isDeleted
    }

    fun setAppRatingToBeShown() {
        _isAppRatingToBeShown.value = true
    }

    fun fuelPriceUpdated() {
        _isFuelPriceUpdated.value = true
        _isFuelPriceUpdatedJava.value = true
    }

    fun carSwitched() {
        isCarSwitched = true
    }

    fun lastMileCardDismissed() {
        _lastMileDismissed.value = true
    }

    /**
     * Read-and-clear: after carSwitched(), the first call returns true and resets the flag, so a
     * second call returns false until carSwitched() runs again.
     */
    fun checkIfCarSwitchedAndReset(): Boolean {
        if (isCarSwitched) {
            // If flag is true, reset it to false and return true
            isCarSwitched = false
            return true
        }
        // If the flag is false, return false
        return false
    }

    fun openCbuddySheet() {
        _openCbuddyDiscoverSheet.value = Unit
    }

    fun refreshHomePage(){
        _refreshHomePage.value = Unit
    }

    fun observeTripMigrationState() {
        val callBack = object : CallBackListener<String> {

            // Only ever clears the flag: the three listed results turn a true flag to false, any
            // other string is ignored, and nothing here sets it to true.
            override fun invoke(result: String) {
                MyMLogger.i("MainTabSharedViewModel TRIPS_MIGRATION_PROCESS observeTripMigra called")
                when (result) {
                    "", "migrationEnd", "noMigration" -> {
                        // Checked first so observers are notified once on the change from true,
                        // not on every repeated end result.
                        if (_isTripMigrationInProgress.value == true) {
                            MyMLogger.i("MainTabSharedViewModel TRIPS_MIGRATION_PROCESS observeTripMigrationEnd set value false")
                            _isTripMigrationInProgress.value = false
                        }
                    }
                    else -> {
                    }
                }
            }

            // An error clears a true flag the same way an end result does.
            override fun onError(error: Failure) {
                MyMLogger.i("MainTabSharedViewModel TRIPS_MIGRATION_PROCESS observer error ${error.errorCode} - ${error.errorLabel}")
                if (_isTripMigrationInProgress.value == true) {
                    MyMLogger.i("MainTabSharedViewModel TRIPS_MIGRATION_PROCESS observeTripMigrationEnd set value false")
                    _isTripMigrationInProgress.value = false
                }
            }
        }
        // The callback assigns value directly, so the observable must deliver on the main thread;
        // each call registers a new callback object.
        getTripMigrationObserverUseCase.invoke().observe(callBack)
    }

    fun checkIfTripMigrationStarted() {
        // Reads the observable's current value once instead of subscribing: the flag becomes true
        // only if the value is exactly migrationBegin at this moment.
        if (getTripMigrationObserverUseCase.invoke().value == "migrationBegin") {
            MyMLogger.i("MainTabSharedViewModel TRIPS_MIGRATION_PROCESS checkIfTripMigrationStarted called")
            _isTripMigrationInProgress.value = true
        }
    }


    fun refreshSteps(forceRefresh: Boolean) {
        // Runs in a new IO scope; with forceRefresh true the contracts fetch finishes in the same
        // coroutine before the steps fetch starts. postValue is used because this runs off the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (forceRefresh) getContractsFromBOUseCase.invoke(1)
            val result = getActivationStepsUseCase.invoke()
            _stepActivationRefreshed.postValue(result)
        }
    }

    fun refreshDataAndStepsWorkAround() {
        CoroutineScope(Dispatchers.IO).launch {
            getContractsFromBOUseCase.invoke(1)
            // Steps are fetched in a separate coroutine started after the contract fetch above,
            // so they are ordered after it, as they are in refreshSteps(true).
            CoroutineScope(Dispatchers.IO).launch {
                val result = getActivationStepsUseCase.invoke()
                _stepActivationRefreshed.postValue(result)
            }
            // This runs right after the steps coroutine is started, so it proceeds alongside the
            // steps fetch: an initialized remote feature gets its vehicle info fetched with true,
            // otherwise initRemoteVehicleUseCase runs instead.
            if (isRemoteInitialized.invoke()) {
                getRemoteVehicleInfoUseCase.invoke(true)
            } else {
                initRemoteVehicleUseCase.invoke()
            }
        }
    }


    fun getActivationSteps() {
        // Runs on Dispatchers.Default; the steps use case is invoked only when a selected car
        // exists and is eligible for remote or for the connected alarm.
        this.launch(Dispatchers.Default) {
            val car = getSelectedCarUseCase.invoke()
            val isEligibleRemoteOrConnectedAlarm =
                car != null && (car.isEligibleRemote() || car.isEligibleConnectedAlarm())
            if (isEligibleRemoteOrConnectedAlarm) {
                getActivationStepsUseCase.invoke()
            }
        }
    }

    fun onPLPSubscribeSuccess(subscribeSuccess: Boolean) {
        // postValue makes this and setRefreshTab callable from any thread; if true then false are
        // posted before the main thread runs, observers see only false.
        _plpSubscribeSuccess.postValue(subscribeSuccess)
    }

    fun setRefreshTab(refresh: Boolean) {
        _refreshTab.postValue(refresh)
    }
}
