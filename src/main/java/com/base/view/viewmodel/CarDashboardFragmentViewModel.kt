/*
 * Builds and keeps up to date the car dashboard model that the fragment renders, from remote
 * vehicle information, trip-and-drive car info and O2X vehicle information and events. The init
 * block registers six callback listeners on observables, and onCleared removes the same six
 * instances. Each data path checks the selected car first: a VIN match for remote data,
 * eligibility for O2X data, and a remote-contract check for trip-and-drive data. It then builds a
 * UiCarModel and passes it through customize, which applies the saved distance unit. Until data
 * arrives, a default model chosen by vehicle type fills the screen, both on viewReady and when the
 * selected car changes. Refresh, O2X service start and smartphone station launch run in coroutines
 * and report back through LiveData and the loader.
 */
package com.base.view.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.domain.entities.CarInOrderData
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ChargeLocatorServiceParam
import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.GetCarInfoObservableUseCase
import com.base.domain.usecases.GetCarOrderDashboardUseCase
import com.base.domain.usecases.GetChargeLocatorServiceUseCase
import com.base.domain.usecases.GetCustomerHelpPhoneUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetSavedDistanceUnitUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.dashboard.IsSmartPhoneStationEnabledUseCase
import com.base.domain.usecases.unit.GetDistanceConvertedToUserUnitUseCase
import com.base.domain.usecases.unit.GetUnitSettingsUpdatedObservableUseCase
import com.base.features.o2x.IGetO2XLocalVehicleInformationUseCase
import com.base.features.o2x.IGetO2XVehicleEventObserverUseCase
import com.base.features.o2x.IGetO2XVehicleInfoObserverUseCase
import com.base.features.o2x.IIsO2XFetchFromLocalDBEnabledUseCase
import com.base.features.o2x.ISetShowInactivityO2XUseCase
import com.base.features.o2x.IShowInactivityO2XUseCase
import com.base.features.o2x.IStartO2xServiceWithTimeOutUseCase
import com.base.features.o2x.model.StateOfInitialization
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.base.features.sps.IGetStateOfSmartPhoneStationUseCase
import com.base.features.sps.IInitSmartPhoneStationUseCase
import com.base.features.sps.IStartSmartPhoneStationUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.formatDate
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.model.RefreshButtonState
import com.base.view.models.UiCarModel
import com.base.view.models.UiState
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every collaborator comes in through the constructor as a use case; the view model itself only
 * routes their results into LiveData.
 */
class CarDashboardFragmentViewModel(
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val getCarInfoObservableUseCase: GetCarInfoObservableUseCase,
    private val getLastCarInfoFromTripsUseCase: GetLastCarInfoUseCase,
    private val getCarOrderDashboardUseCase: GetCarOrderDashboardUseCase,
    private val getDistanceConvertedToUserUnitUseCase: GetDistanceConvertedToUserUnitUseCase,
    private val getSavedDistanceUnitUseCase: GetSavedDistanceUnitUseCase,
    private val getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
    private val isSmartPhoneStationEnabledUseCase: IsSmartPhoneStationEnabledUseCase,
    private val getO2XVehicleInfoObserverUseCase: IGetO2XVehicleInfoObserverUseCase,
    private val getO2XVehicleEventObserverUseCase: IGetO2XVehicleEventObserverUseCase,
    private val getUnitSettingsUpdatedObservableUseCase: GetUnitSettingsUpdatedObservableUseCase,
    private val getChargeLocatorUseCase: GetChargeLocatorServiceUseCase,
    private val stateOfSmartPhoneStationUseCase: IGetStateOfSmartPhoneStationUseCase,
    private val initSmartPhoneStationUseCase: IInitSmartPhoneStationUseCase,
    private val iStartSmartPhoneStationUseCase: IStartSmartPhoneStationUseCase,
    private val setPrefForInactivityO2XUseCase: ISetShowInactivityO2XUseCase,
    private val showInactivityO2XUseCase: IShowInactivityO2XUseCase,
    private val getCustomerHelpPhoneUseCase: GetCustomerHelpPhoneUseCase,
    private val startO2xServiceWithTimeOutUseCase: IStartO2xServiceWithTimeOutUseCase,
    private val isServiceContractActiveUseCase : IsServiceContractActiveUseCase,
    private val getO2XLocalVehicleInformationUseCase: IGetO2XLocalVehicleInformationUseCase,
    private val isO2XFetchFromLocalDBEnabledUseCase: IIsO2XFetchFromLocalDBEnabledUseCase

) : BaseFragmentViewModel() {

    // The single model the dashboard renders. Remote and O2X updates assign value, which LiveData
    // accepts only on the main thread, while the trip-and-drive, inactivity and background paths
    // use postValue.
    private val _uiCarModel = MutableLiveData<UiCarModel>()
    val uiCarModel: LiveData<UiCarModel> = _uiCarModel

    // Receives an event only while the selected car is O2X eligible; otherwise events are dropped
    // silently.
    private val _o2xEvent = MutableLiveData<O2XEvent>()
    val o2xEvent: LiveData<O2XEvent> = _o2xEvent

    // Only ever set to true here, when the last O2X data is four weeks old or older; resetting it
    // is left to the observer.
    private val _o2xInactivity = MutableLiveData<Boolean>()
    val o2xInactivity: LiveData<Boolean> = _o2xInactivity

    // Error codes from two sources: the O2X info observer (all codes except 2339) and failures
    // emitted while starting the O2X service.
    private val _o2xError = MutableLiveData<Int>()

    // Only the remote branch of onRefreshClicked changes this; the trip-and-drive refresh leaves
    // it untouched.
    private val _refreshButtonState = MutableLiveData<RefreshButtonState>()

    // Holds the Result of reading local O2X data, posted whether that read succeeded or failed.
    private val _localVehicleInfo = MutableLiveData<Result<O2XVehicleInformationMYM>>()

    // Filled by fetchUiCarModel before the default model is built, so the in-order model reads the
    // current order; it is null before the first fetch.
    private var order: CarInOrderData? = null

    // Queried again at every call, so callbacks compare against the car selected at that moment,
    // not at init.
    private fun getSelectedCar() = getSelectedCarUseCase()

    // Returns null when no charge locator is available, which isChargeLocatorAvailable relies on.
    fun getChargeLocator(): ChargeLocatorServiceParam? {
        return getChargeLocatorUseCase()
    }

    fun getO2xError(): LiveData<Int> {
        return _o2xError
    }

    fun getLocalVehicleInfo(): LiveData<Result<O2XVehicleInformationMYM>> {
        return _localVehicleInfo
    }

    // Accepts remote information only when its VIN equals the selected car's VIN; any other
    // information is logged and ignored, so data for a previously selected car cannot overwrite
    // the dashboard.
    private val remoteVehicleInfoObservableCallback =
        object : CallBackListener<RemoteVehicleInformation?> {
            override fun invoke(result: RemoteVehicleInformation?) {
                result?.let { remoteInfo ->
                    when (remoteInfo.vin != null && remoteInfo.vin == getSelectedCar()?.vin) {
                        true -> setUiDashboardModel(remoteInfo)
                        else -> MyMLogger.e(
                            LogComponentName.REMOTE,
                            "Ignore data due to : " +
                                "Selected vin is = ${getSelectedCar()?.vin} and vehicle information vin is ${remoteInfo.vin}"
                        )
                    }
                } ?: MyMLogger.d(
                    LogComponentName.REMOTE,
                    "DashboardViewModel , received null on remote vehicle data "
                )
            }

            // Failures are only logged, and the displayed model stays as it was.
            override fun onError(error: Failure) {
                MyMLogger.e(error.toString())
            }
        }

    // Hands trip-and-drive info to the CarInfoMyM overload, which may still drop it when the car
    // is served by remote.
    private val carInfoObservableCallBack = object : CallBackListener<CarInfoMyM> {
        override fun invoke(result: CarInfoMyM) {
            MyMLogger.d("DashboardViewModel carInfoObservable callback TripAndDrive received: $result")
            setUiDashBoardModel(result)
        }

        override fun onError(error: Failure) {
            MyMLogger.e("DashboardViewModel carInfoObservable callback on Error due to: $error")
        }
    }

    // The listener receives the key of the setting that changed; only the distance unit key
    // triggers a rebuild.
    private val unitSettingUpdatedCallBack = object : CallBackListener<String> {
        override fun invoke(result: String) {
            MyMLogger.d("DashboardViewModel unitSettingUpdatedCallBack unit settings updated $result")
            if (result == "PREF_UNIT_DISTANCE") {
                _uiCarModel.value?.let {
                    // customize mutates the same instance, so assigning it back is what notifies
                    // observers. Because the instance is unchanged, unconvertedRanges still
                    // matches it and the original kilometre values are converted again.
                    _uiCarModel.value = customize(it)
                    MyMLogger.d("DashboardViewModel data updated due to unit settings update")
                }
            }
        }

        override fun onError(error: Failure) {
            MyMLogger.e("DashboardViewModel unitSettingUpdatedCallBack callback on Error due to: $error\"")
        }
    }

    // Forwards events only for an O2X-eligible car; with no car selected, nothing is posted.
    private val o2xEventObservableCallBack = object : CallBackListener<O2XEvent?> {
        override fun invoke(result: O2XEvent?) {
            // The observable may emit null, which carries no event.
            result ?: return
            getSelectedCar()?.let {
                if (it.isO2XEligible()) {
                    _o2xEvent.postValue(result)
                }
            }
        }

        // Errors from the event observable are ignored entirely.
        override fun onError(error: Failure) {}
    }

    // Shows O2X information only for an eligible car, and replaces stale information with a
    // default model plus an inactivity flag.
    private val o2xInfoObservableCallBack = object : CallBackListener<O2XVehicleInformationMYM?> {
        override fun invoke(result: O2XVehicleInformationMYM?) {
            // The observable may emit null, which carries no vehicle information.
            result ?: return
            MyMLogger.d(LogComponentName.O2X, "DashboardViewModel on Info O2X received $result")
            getSelectedCar()?.let {
                if (it.isO2XEligible()) {
                    MyMLogger.d(LogComponentName.O2X, "\n o2xInfoObservableCallBack --> selectedCar?.isO2XEligible() == true")
                    // When receivedAt is null the staleness check is skipped and the information
                    // is shown directly.
                    var receivedAtDate = result.receivedAt
                    receivedAtDate?.let { receivedAt ->
                        MyMLogger.d(LogComponentName.O2X, "\n o2xInfoObservableCallBack --> result.receivedAt --> ${
                            formatDate(
                                receivedAt.time,
                                "yyyy-MM-dd HH:mm:ss.SSS"
                            )
                        }")
                        // The threshold is 4*7*24*3600 = 2,419,200 seconds, times 1000L, or
                        // 2,419,200,000 ms. Multiplying by the Long literal last keeps the product
                        // in Long. Data received 29 days ago exceeds it, while data from 27 days
                        // ago is shown.
                        val currentDate = Date()
                        MyMLogger.d(
                            LogComponentName.O2X, "o2xInfoObservableCallBack --> " +
                                "current date: ${formatDate(currentDate.time, "yyyy-MM-dd HH:mm:ss.SSS")}"
                        )

                        // no data received for four weeks or more
                        if (currentDate.time - receivedAt.time >= 4 * 7 * 24 * 3600 * 1000L) {
                            // postValue is used here, so stale data is handled the same way
                            // whichever thread the observable calls back on.
                            _uiCarModel.postValue(getDefaultUiCarModel())
                            _o2xInactivity.postValue(true)
                            MyMLogger.d(LogComponentName.O2X, "\n o2xInfoObservableCallBack --> display o2x inactivity")

                            // Returning here skips setUiDashBoardModel, so stale values never
                            // reach the screen.
                            return
                        }
                    }
                    MyMLogger.d(LogComponentName.O2X, "\n o2xInfoObservableCallBack --> setUiDashBoardModel ")
                    setUiDashBoardModel(result)
                }
            }
        }

        override fun onError(error: Failure) {
            MyMLogger.e("DashboardViewModel observeO2XVehicleInfo error " + error.errorCode + " " + error.errorLabel)
            // Code 2339 is logged but not posted; every other code reaches observers of
            // getO2xError.
            if (error.errorCode != 2339) {
                _o2xError.postValue(error.errorCode)
            }
        }
    }

    // The Boolean payload is ignored; any emission rebuilds the default model for the newly
    // selected car.
    private val selectedCarChangedObservableCallBack = object : CallBackListener<Boolean> {
        override fun invoke(result: Boolean) {
            MyMLogger.d("DashboardViewModel selectedCarChanged , put the default UI until we receive new data")
            fetchUiCarModel()
        }

        override fun onError(error: Failure) {
            MyMLogger.e("DashboardViewModel selectedCarChangedObservableCallBack callback on Error due to: $error")
        }
    }

    // The listeners are fields rather than inline lambdas so that onCleared can pass the same
    // instances to clearObserver.
    init {
        MyMLogger.d("init CarDashboardFragmentViewModel called")
        MyMLogger.d("DashboardViewModel observe data")
        getRemoteVehicleInfoObservableUseCase().observe(
            remoteVehicleInfoObservableCallback
        )
        getCarInfoObservableUseCase().observe(
            carInfoObservableCallBack
        )
        getSelectedCarChangeObservableUseCase().observe(
            selectedCarChangedObservableCallBack
        )

        getO2XVehicleInfoObserverUseCase().observe(o2xInfoObservableCallBack)

        getUnitSettingsUpdatedObservableUseCase().observe(unitSettingUpdatedCallBack)

        getO2XVehicleEventObserverUseCase().observe(o2xEventObservableCallBack)
    }

    // Shows the default model as soon as the view is ready, before any vehicle data has arrived.
    override fun viewReady() {
        super.viewReady()
        fetchUiCarModel()
    }

    // The order is fetched before the default model is built, because getInOrderDefaultCarModel
    // reads the order field.
    private fun fetchUiCarModel() {
        launch {
            order = getCarOrderDashboardUseCase()
            _uiCarModel.value = getDefaultUiCarModel()
        }
    }

    // Checks are made in this order: no selected car gives the no_car model, and a car in order
    // gives the in-order model whatever its type. Only after that does typeVehicle choose, as the
    // logs label them: 3 PHEV, 4 BEV or O2X, 0 ICE, 6 hydrogen, and anything else an empty model.
    private fun getDefaultUiCarModel() : UiCarModel {
        getSelectedCar()?.let { selectedCar ->
            if (selectedCar.isCarInOrder()) {
                MyMLogger.i("Car Model - Car in order for vin-${selectedCar.vin}")
                return getInOrderDefaultCarModel()
            }
            when (selectedCar.typeVehicle) {
                3 -> {
                    MyMLogger.i("Car Model - PHEV for vin-${selectedCar.vin}")
                    return getPHEVDefaultCarModel()
                }
                4 -> {
                    MyMLogger.i("Car Model - BEV for vin-${selectedCar.vin}")
                    if (selectedCar.isO2XEligible()) {
                        MyMLogger.i("Car Model - AMI/ROCKS-e with O2X eligible for vin-${selectedCar.vin}")
                        return getO2XDefaultCarModel()
                    }
                    return getBEVDefaultCarModel()
                }
                0 -> {
                    // Type 0 has several outcomes. Trip-and-drive eligibility wins over O2X. An
                    // O2X car without local fetch gets the O2X model. An O2X car with local fetch
                    // starts a background read and still falls through to the plain model, as does
                    // a car eligible for neither.
                    if (selectedCar.isEligibleTripNDrive()) {
                        MyMLogger.i("Car Model - ICE with T&D eligible for vin-${selectedCar.vin}")
                        return getICEDefaultCarModel()
                    } else if (selectedCar.isO2XEligible()) {
                        MyMLogger.i("Car Model - ICE with O2X eligible for vin-${selectedCar.vin}")
                        if(!isO2XFetchFromLocalDBEnabledUseCase.invoke())
                        {
                            MyMLogger.i("getO2XFetchfromLocalDBUseCase is false")
                            return getO2XDefaultCarModel()
                        }
                        MyMLogger.i("getO2XFetchfromLocalDBUseCase is true")
                        // The read runs asynchronously; its result arrives through
                        // getLocalVehicleInfo, not through this method's return value.
                        getO2XLastVehicleData()
                    }
                    MyMLogger.i("Car Model - default for vin-${selectedCar.vin}")
                    // The plain model carries only the car image and halo; customize still sets
                    // the units on it.
                    return UiCarModel().apply {
                        carImagePath = UiState(selectedCar.urlVisuel,true)
                        halo = UiState(true,true)
                    }.apply {
                        customize(this)
                    }
                }
                6 -> {
                    MyMLogger.i("Car Model - Hydrogen for vin-${selectedCar.vin}")
                    return getHydrogenDefaultCarModel()
                }
                else -> {
                    MyMLogger.i("Car Model - none for vin-${selectedCar.vin}")
                    // An unknown type yields an empty, uncustomized model.
                    return UiCarModel()
                }
            }
        }?: run {
            MyMLogger.i("Car Model - no vehicle added")
            // With no car selected, only the no_car state is set, and the model is not customized.
            return UiCarModel().apply {
                no_car = UiState(true,true)
            }
        }
    }

    // Unlike the other defaults, this one is not passed through customize, so no unit is set on
    // it.
    private fun getInOrderDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            car_in_order = UiState(order,true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
        }
    }

    // Ranges start as null, so customize only sets the units and has nothing to convert until real
    // data arrives.
    private fun getPHEVDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            electricProgressLevel = UiState(null, true)
            electricRange = UiState(null, true)
            electricRangeUnit = UiState(null, true)
            imageElectricBattery = UiState(true, true)
            fuelRangeUnit = UiState(null, true)
            fuelRange = UiState(null, true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
            fuelProgressLevel = UiState(null, true)
            imageFuelBattery = UiState(true, true)
            halo = UiState(true, true)
            isRefreshing = UiState(RefreshButtonState.DEFAULT, true)
        }.apply{
            customize(this)
        }
    }

    // Same as the PHEV model without the fuel fields or the refresh state.
    private fun getBEVDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            electricProgressLevel = UiState(null, true)
            electricRange = UiState(null, true)
            imageElectricBattery = UiState(true, true)
            electricRangeUnit = UiState(null, true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
            halo = UiState(true, true)
        }.apply{
            customize(this)
        }
    }

    // Fuel-only counterpart of the BEV model.
    private fun getICEDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            fuelProgressLevel = UiState(null, true)
            fuelRange = UiState(null, true)
            imageFuelBattery = UiState(true, true)
            fuelRangeUnit = UiState(null, true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
            halo = UiState(true, true)
        }.apply {
            customize(this)
        }
    }

    // Starts as a first-use, disconnected O2X model; the real connection state comes with the
    // first O2X information.
    private fun getO2XDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            isO2XCar = UiState(true, true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
            isO2XFirstUse = UiState(true, true)
            // o2x is in disconnected mode until we receive any data
            isConnected = UiState(false, true)
        }.apply {
            customize(this)
        }
    }

    // Unlike the PHEV model, electricRange and electricRangeUnit get false as their second UiState
    // argument; customize still writes the unit value into electricRangeUnit.
    private fun getHydrogenDefaultCarModel(): UiCarModel {
        return UiCarModel().apply {
            electricProgressLevel = UiState(null, true)
            electricRange = UiState(null,false)
            electricRangeUnit = UiState(null,false)
            imageElectricBattery = UiState(true, true)
            fuelRangeUnit = UiState(null, true)
            fuelRange = UiState(null, true)
            carImagePath = UiState(getSelectedCar()?.urlVisuel,true)
            imageHydrogenBattery = UiState(true, true)
            halo = UiState(true, true)
            isRefreshing = UiState(RefreshButtonState.DEFAULT, true)
        }.apply{
            customize(this)
        }
    }

    // The caller has already matched the VIN; the built model is customized before it is
    // published.
    private fun setUiDashboardModel(remoteCarInformation: RemoteVehicleInformation) {
        getSelectedCar()?.let { selectedCar ->
            _uiCarModel.value =
                UiCarModel.build(selectedCar, remoteCarInformation).apply {
                    customize(this)
                }
            MyMLogger.i("Set UI dashboard for remote vehicle. Vin - ${selectedCar.vin} and info - $remoteCarInformation")
        }
    }

    // The check runs in a Default-dispatcher coroutine, which is why the result is published with
    // postValue.
    private fun setUiDashBoardModel(carInfoFromTripNDrive: CarInfoMyM) {
        getSelectedCar()?.let { selectedCar ->
            MyMLogger.i("Set UI dashboard for TripNDrive vehicle. Vin - ${selectedCar.vin} and info - $carInfoFromTripNDrive")
            viewModelScope.launch(Dispatchers.Default) {
                // For a remote-eligible car with an active contract, trip-and-drive data is
                // discarded so that it never overrides remote data.
                if (selectedCar.isEligibleRemote() && isServiceContractActiveUseCase(5)) {
                    // we received trip and drive info and remote is eligible, we should pass by remote
                    // and not trip and drive
                    return@launch
                } else {
                    _uiCarModel.postValue(
                            UiCarModel.build(selectedCar, carInfoFromTripNDrive).apply {
                                customize(this)
                            }
                    )
                    MyMLogger.i("Set UI dashboard for TripNDrive vehicle with conditions passed. Vin - ${selectedCar.vin}")
                }
            }
        }
    }

    // Public entry point, also reached from the O2X info callback after the staleness check.
    // Because it assigns value, it must be called on the main thread.
    fun setUiDashBoardModel(o2xVehicleInformation: O2XVehicleInformationMYM) {
        MyMLogger.d(LogComponentName.O2X, " in method --> CarDashboardFragmentViewModel --> setUiDashBoardModel ")
        getSelectedCar()?.let { selectedCar ->
            _uiCarModel.value =
                UiCarModel.build(selectedCar, o2xVehicleInformation).apply {
                    customize(this)
                }
            MyMLogger.i("Set UI dashboard for O2X vehicle. Vin - ${selectedCar.vin} and info - $o2xVehicleInformation")
        }
    }

    // For a remote-eligible car, the button goes to REFRESHING and then follows the Result. For a
    // trip-and-drive car, the use case's result is discarded and the button state is not changed.
    // For any other car, nothing happens.
    fun onRefreshClicked() {
        launch(Dispatchers.IO) {
            getSelectedCar()?.let { selectedCar ->
                if (selectedCar.isEligibleRemote()) {
                    MyMLogger.i("Refreshing vehicle data from remote")

                    _refreshButtonState.postValue(RefreshButtonState.REFRESHING)
                    // Success maps to OK and Failure to ERROR; any other Result subtype resets the
                    // button to DEFAULT.
                    getRemoteVehicleInfoUseCase(true).apply {
                        when (this) {
                            is Result.Success -> _refreshButtonState.postValue(RefreshButtonState.OK)
                            is Result.Failure -> _refreshButtonState.postValue(RefreshButtonState.ERROR)
                            else -> _refreshButtonState.postValue(RefreshButtonState.DEFAULT)
                        }
                    }
                } else if (selectedCar.isEligibleTripNDrive()) {
                    MyMLogger.i("Refreshing vehicle data from TripNDrive")
                    getLastCarInfoFromTripsUseCase()
                }
            }
        }
    }

    fun getRefreshButtonState(): LiveData<RefreshButtonState> {
        return _refreshButtonState
    }

    fun isSmartPhoneStationEnabled() = isSmartPhoneStationEnabledUseCase()

    fun isChargeLocatorAvailable() = getChargeLocator() != null

    fun showO2xInactivity() = showInactivityO2XUseCase()

    // Stores the preference that showO2xInactivity reads back through its own use case.
    fun setShowO2xInactivity(display: Boolean) {
        setPrefForInactivityO2XUseCase(display)
    }

    // Does nothing for a car that is not O2X eligible, so no loader appears in that case.
    fun startO2xService() {
        MyMLogger.d(LogCategory.UX,"Car Dashboard FragmentViewModel startO2xService method called ")
        getSelectedCar()?.let { selectedCar ->
            if (selectedCar.isO2XEligible()) {
                showLoader()
                launch(Dispatchers.Default) {
                    // The loader is hidden on a Success, or on a Failure that carries an error
                    // code; other emissions are only logged while collection continues until the
                    // flow ends.
                    startO2xServiceWithTimeOutUseCase().collect {
                        MyMLogger.d(LogComponentName.O2X,"Starting service in progress :  $it")
                        if (it is Result.Failure && it.errorCode != null) {
                            hideLoader()
                            _o2xError.postValue(it.errorCode)
                        }
                        if(it is Result.Success) {
                            hideLoader()
                        }
                    }
                }
            }
        }
    }

    fun onClickSmartPhoneStationLaunch(activity:Activity) {
        // The loader is shown before the coroutine starts and is hidden only once the COMPLETED
        // state is reached.
        showLoader()
        launch(Dispatchers.Default) {
            // The flow is collected until COMPLETED, so the activity is not held after that. NONE
            // triggers initialization, and a later COMPLETED emission hides the loader and starts
            // the station with the activity passed in. Other states are ignored.
            stateOfSmartPhoneStationUseCase.invoke().first {
                MyMLogger.d("State Of Smart Phone Station SDK after Click is : $it")
                when(it){
                    StateOfInitialization.NONE->{
                        initSmartPhoneStationUseCase.invoke()
                    }
                    StateOfInitialization.COMPLETED->{
                        hideLoader()
                        // The station's screen is started from the tapping activity, on its thread.
                        withContext(Dispatchers.Main) { iStartSmartPhoneStationUseCase.invoke(activity) }
                    }
                    else->{}
                }
                it == StateOfInitialization.COMPLETED
            }
        }

    }

    // Converts the alert codes held in the current model into AlertBO objects; it returns an empty
    // list when there is no model or no alerts.
    fun getCurrentO2xAlerts(): List<AlertBO> = uiCarModel.value?.alerts?.value?.map { alertCode ->
        AlertBO().apply { code = alertCode }
    } ?: emptyList()
    fun customerHelpTel() = getCustomerHelpPhoneUseCase()
    // Must clear exactly the listeners registered in init; a new observer added there needs a
    // matching line here, or it keeps a reference to this view model.
    override fun onCleared() {
        super.onCleared()
        MyMLogger.d("on Cleared Called in CarDashboardFragmentViewModel")
        getRemoteVehicleInfoObservableUseCase().clearObserver(remoteVehicleInfoObservableCallback)
        getCarInfoObservableUseCase().clearObserver(carInfoObservableCallBack)
        getSelectedCarChangeObservableUseCase().clearObserver(selectedCarChangedObservableCallBack)
        getO2XVehicleInfoObserverUseCase().clearObserver(o2xInfoObservableCallBack)
        getUnitSettingsUpdatedObservableUseCase().clearObserver(unitSettingUpdatedCallBack)
        getO2XVehicleEventObserverUseCase().clearObserver(o2xEventObservableCallBack)
    }

    // The last customized model with its fuel and electric ranges before conversion (in km), so
    // that customizing it again, after a change of unit, converts these and not the shown values.
    private var unconvertedRanges: Triple<UiCarModel, Int?, Int?>? = null

    // Sets the saved unit on both range units, then converts the ranges from their values before
    // conversion. For example, with fuelRange 100, if the conversion returns 62.1 the field
    // becomes 62, and a later unit change converts 100 again rather than 62.
    private fun customize(uiCarModel: UiCarModel): UiCarModel {
        val unit = getSavedDistanceUnitUseCase()
        uiCarModel.electricRangeUnit.value = unit
        uiCarModel.fuelRangeUnit.value = unit

        // The snapshot is matched by identity. A different model replaces it and takes its current
        // values as unconverted, so only the most recently customized model keeps its original
        // values.
        val ranges = unconvertedRanges?.takeIf { it.first === uiCarModel }
            ?: Triple(uiCarModel, uiCarModel.fuelRange.value, uiCarModel.electricRange.value).also { unconvertedRanges = it }
        ranges.second?.let {
            // The converted Float is rounded to the nearest Int; a null range is left untouched.
            uiCarModel.fuelRange.value = getDistanceConvertedToUserUnitUseCase(it.toFloat()).roundToInt()
        }
        ranges.third?.let {
            uiCarModel.electricRange.value = getDistanceConvertedToUserUnitUseCase(it.toFloat()).roundToInt()
        }
        return uiCarModel
    }

    // Checks eligibility again inside the coroutine, because the selected car may have changed
    // since the caller checked it. The loader wraps only the local read.
    private fun getO2XLastVehicleData() {
        MyMLogger.d(LogCategory.O2X, "getO2XLastVehicleData called")
        launch(Dispatchers.Default) {
            getSelectedCar()
                ?.takeIf { selectedCar ->
                    selectedCar.isO2XEligible()
                }
                ?.let {
                    showLoader()
                    val info = getO2XLocalVehicleInformationUseCase.invoke()
                    hideLoader()
                    _localVehicleInfo.postValue(info)
                }
        }
    }
}
