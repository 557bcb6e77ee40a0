/*
 * Backs the maintenance screen by turning use-case calls into LiveData that the fragment observes.
 * Most methods either delegate synchronously to maintenanceUseCase or launch a coroutine and
 * publish the result through a private MutableLiveData exposed as read-only LiveData. Loaded
 * maintenance data takes one of two paths: interventions info goes through getFutureOVAdapterList,
 * which fills alertList and adapterUpdateOVFUture, while a pasMaintenance object goes straight to
 * maintenanceBO. maintenanceUseCase is registered when the object is built and unregistered in
 * onCleared. getLastUserOperations reads alertList, so it needs a successful
 * getFutureOVAdapterList with at least one alert first.
 */
package com.peldeto.mym.maintenance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.MaintenanceAdapterData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetEditMileageFlagUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsMileageUnitChangedUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.domain.usecases.unit.ConvertMileageUseCase
import com.base.domain.usecases.unit.UnconvertedMileageUseCase
import com.base.features.maintenance.usecases.IGetMaintenanceUseCase
import com.base.features.o2x.IGetO2XSavedVINUseCase
import com.base.framework.callback.MaintenanceCarDataFetchCallback
import com.base.framework.callback.UpdateMaintenancePerformedDataFetchUseCaseCallback
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedSuccessEvent
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent
import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedSuccessEvent
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.maintenance.domain.entities.AlertListData
import com.peldeto.mym.maintenance.domain.entities.FutureOVAdapterData
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceHomeUseCase
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceUseCase

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers

/**
 * All collaborators come in through the constructor. maintenanceUseCase is internal rather than
 * private, so code elsewhere in the module can reach it. The other use cases are each called by
 * one or a few methods below.
 */
class MaintenanceViewModel( internal val maintenanceUseCase : MaintenanceUseCase,private val getLastCarInfoUseCase: GetLastCarInfoUseCase,
                            private val maintenanceHomeUseCase: MaintenanceHomeUseCase,
                            private val getMaintenanceUseCase: IGetMaintenanceUseCase,
                            private val getO2XSavedVINUseCase: IGetO2XSavedVINUseCase,
                            private val isMileageUnitChangedUseCase: IsMileageUnitChangedUseCase,
                            private val getNewTripsObservableUseCase: GetNewTripsObservableUseCase,
                            private val convertMileageUseCase: ConvertMileageUseCase,
                            private val getCurrentAlertsUseCase: GetCurrentAlertsUseCase,
                            private val getEditMileageFlagUseCase: GetEditMileageFlagUseCase,
                            private val unconvertedMileageUseCase: UnconvertedMileageUseCase,
                            private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
                            private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
                            private val getUserPreferenceUseCase: GetUserPreferenceUseCase,
                            private val updateCarUseCase: UpdateCarUseCase) : BaseFragmentViewModel() {

    /**
     * Holds the pasMaintenance object. setMileage and updateMaintenanceWithLastCarInfo change the
     * object it holds in place without posting a new value.
     */
    private val _maintenanceBO = MutableLiveData<MaintenanceBO?>()
    val maintenanceBO: LiveData<MaintenanceBO?> = _maintenanceBO

    /**
     * Set only when getMaintenance gets a Failure result; the result's error code and label are
     * copied into a Failure.
     */
    private val _maintenanceError = MutableLiveData<Failure>()
    val maintenanceError: LiveData<Failure>
        get() = _maintenanceError


    private val _showAPIErrorMaintenancePerformed = MutableLiveData<BOUpdateMaintenancePerformedErrorEvent>()
    val showAPIErrorMaintenancePerformed: LiveData<BOUpdateMaintenancePerformedErrorEvent> = _showAPIErrorMaintenancePerformed

    /**
     * Internal rather than private, and no method in this class posts to it;
     * removeMaintenancePerformed hands the whole ViewModel to removeMaintenancePerformedCoroutine.
     */
    internal val _removeMaintenancePerformedSuccess = MutableLiveData<BORemoveMaintenancePerformedSuccessEvent>()
    val removeMaintenancePerformedSuccess: LiveData<BORemoveMaintenancePerformedSuccessEvent> = _removeMaintenancePerformedSuccess

    internal val _removeMaintenancePerformedError = MutableLiveData<BORemoveMaintenancePerformedErrorEvent>()
    val removeMaintenancePerformedError: LiveData<BORemoveMaintenancePerformedErrorEvent> = _removeMaintenancePerformedError


    private val _boCarDataSuccessEvent = MutableLiveData<BOSendCarDataSuccessEvent?>()
    val boCarDataSuccessEvent: LiveData<BOSendCarDataSuccessEvent?> = _boCarDataSuccessEvent

    /**
     * Starts at 0, so an observer gets a value before any error callback arrives.
     * getCarDataSuccessEvent overwrites it with whatever the error callback passes.
     */
    private val _boCarDataErrorEvent = MutableLiveData<Int?>(0)
    var boCarDataErrorEvent: LiveData<Int?> = _boCarDataErrorEvent


    private val _maintenanceAlert = MutableLiveData<Int?>()
    var maintenanceAlert: LiveData<Int?> = _maintenanceAlert

    private val _maintenancePerformedEvent = MutableLiveData<Boolean?>()
    var maintenancePerformedEvent: LiveData<Boolean?> = _maintenancePerformedEvent

    private val _o2xConnectionChecked = MutableLiveData<MaintenanceAdapterData>()
    val o2xConnectionChecked: LiveData<MaintenanceAdapterData> get() = _o2xConnectionChecked

    private val _maintenanceStepBO = MutableLiveData<MaintenanceStepBO?>()
    val maintenanceStepBO: LiveData<MaintenanceStepBO?> = _maintenanceStepBO

    private val _maintenanceTechBO = MutableLiveData<TechnicalCheckBO?>()
    val maintenanceTechBO: LiveData<TechnicalCheckBO?> = _maintenanceTechBO

    private val _isDealerPRDV = MutableLiveData<Boolean?>()
    var isDealerPRDV: LiveData<Boolean?> = _isDealerPRDV

    private val _isNoneCompatible = MutableLiveData<Boolean?>()
    var isNoneCompatible: LiveData<Boolean?> = _isNoneCompatible

    private val _isSmartAppsV1Compatible = MutableLiveData<Boolean?>()
    var isSmartAppsV1Compatible: LiveData<Boolean?> = _isSmartAppsV1Compatible

    private val _isCEAEligible = MutableLiveData<Boolean?>()
    var isCEAEligible: LiveData<Boolean?> = _isCEAEligible

    private val _isPreTechnicalCheckEnabled = MutableLiveData<Boolean?>()
    var isPreTechnicalCheckEnabled: LiveData<Boolean?> = _isPreTechnicalCheckEnabled

    private val _isMileageExceeded = MutableLiveData<Boolean?>()
    var isMileageExceeded: LiveData<Boolean?> = _isMileageExceeded

    private val _carMileage = MutableLiveData<Long?>()
    val carMileage: LiveData<Long?> = _carMileage

    private val _adapterUpdateOVFUture = MutableLiveData<FutureOVAdapterData>()
    val adapterUpdateOVFUture: LiveData<FutureOVAdapterData> = _adapterUpdateOVFUture

    private val _showDimboCongratulations = MutableLiveData<Boolean>()
    val showDimboCongratulations: LiveData<Boolean> = _showDimboCongratulations

    private val _lastUpdateOperations = MutableLiveData<List<OperationBO>?>()
    val lastUpdateOperations: LiveData<List<OperationBO>?> = _lastUpdateOperations

    /**
     * Has no public property of its own; callers get it only as the return value of
     * subscribeToNewTrips.
     */
    private val _newTripsObservable = MutableLiveData<TripBOMyM?>()

    private val _currentAlertsData = MutableLiveData<AlertListData>()
    val currentAlertsData: LiveData<AlertListData> get() = _currentAlertsData

    private val _carMileageData = MutableLiveData<Long>()
    val carMileageData: LiveData<Long> = _carMileageData

    /**
     * Local list of alert belong to current user car
     */
    var alertList: List<AlertBO> = emptyList()
        /**
         * Written only by getFutureOVAdapterList on success, so it keeps its previous contents
         * when that call fails.
         */
        private set

    /**
     * Stays 0 until a setLastUserOperationList call with a non-empty list has finished its
     * coroutine.
     */
    var finalAlertPrice: Int = 0
        private set

    /**
     * setLastUserOperationList only appends to it, and no method here removes entries, so each
     * call adds that call's operations on top of earlier ones.
     */
    val lastUserOperationList: MutableList<OperationBO> = mutableListOf()


    init {
        // Paired with unregister in onCleared, so the registration lasts exactly as long as this
        // ViewModel.
        maintenanceUseCase.register()
    }

    /**
     * forceReload is passed unchanged to getMaintenanceUseCase. Interventions info wins over
     * pasMaintenance when both are present. If both are null, the call succeeds but posts nothing.
     */
    fun getMaintenance(forceReload: Boolean) {
        launch{
            val result = getMaintenanceUseCase(forceReload)
            if (result is ResultEvent.Success){
                val data = result.value
                if (data.maintenanceInterventionsInfo != null)
                    getFutureOVAdapterList(data.maintenanceInterventionsInfo!!, true)
                else if(data.pasMaintenance != null) {
                    _maintenanceBO.postValue(data.pasMaintenance)
                }
            }else if(result is ResultEvent.Failure){
                 _maintenanceError.postValue(Failure(result.errorCode,result.errorLabel))
            }
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so observers see the value
     * before this returns.
     */
    fun setPasMaintenance(pasMaintenance: MaintenanceBO) {
        this._maintenanceBO.value = pasMaintenance
    }

    /**
     * Takes the same path as a loaded interventions result in getMaintenance, always with isZoom
     * set to true.
     */
    fun setInterventionsMaintenance(interventionsMaintenanceInterventions : MaintenanceInterventionsInfo) {
        this.getFutureOVAdapterList(interventionsMaintenanceInterventions, true)
    }


    /**
     * The arguments go through unchecked, nulls included. No method in this class posts
     * removeMaintenancePerformedSuccess or removeMaintenancePerformedError.
     */
    fun removeMaintenancePerformed(email: String?, vin: String?, stepBO: AbstractMaintenanceBO?) {
        launch {
            removeMaintenancePerformedCoroutine(
                email,
                vin,
                stepBO,
                this@MaintenanceViewModel
            )
        }
    }

    fun getSelectedCar() : UserCarMergeBO?{
         return maintenanceUseCase.getSelectedCar()
    }
    fun getUserEmailId() : String {
        return maintenanceUseCase.getUserEmailId()
    }
    fun getCarIsInOrder() : Boolean{
        return maintenanceUseCase.getCarIsInOrder()
    }
    fun getO2XEligibility() : Boolean? {
       return maintenanceUseCase.getO2XEligibility()
    }

    /**
     * The alerts request passes false. On success the result combines the alerts mapped with
     * toMMX, the given maintenanceBO and operations, the connection state, the WELCOME_INTRO
     * preference and the O2X alerts. On failure only a log line is written, and currentAlertsData
     * keeps its last value.
     */
    fun getCurrentAlerts(maintenanceBO: MaintenanceBO, operationBOs: List<OperationBO>? = null) {
        launch {
            when (val alerts = getCurrentAlertsUseCase(false)) {
                    is ResultEvent.Success -> {
                        val carInfoData = getLastCarInfoUseCase()
                        // True only when getConnectedCar() returns exactly false and there is no
                        // last car info. A null from getConnectedCar, or any car info at all,
                        // gives false.
                        val carNotConnected = maintenanceUseCase.getConnectedCar() == false && carInfoData == null
                        val welcomeIntro =  getUserPreferenceUseCase("WELCOME_INTRO")
                        val cEAAlertData =  maintenanceUseCase.getO2XAllAlerts()
                        _currentAlertsData.value = AlertListData(alerts.value.map { alert -> alert.toMMX() }, maintenanceBO, operationBOs,carNotConnected,welcomeIntro,cEAAlertData)

                    }
                    is ResultEvent.Failure -> {
                        MyMLogger.e("Error in fetching alerts: ${alerts.errorCode} - ${alerts.errorLabel}")
                    }

                }
        }
    }

    /**
     * The parameter shadows the alertList property, so the argument is used, not the stored list.
     * Only the first alert's code is looked up. With an empty list the coroutine returns early,
     * leaving finalAlertPrice and lastUserOperationList as they were.
     */
    fun setLastUserOperationList(alertList: List<AlertBO>) {
        launch {
            if (alertList.isEmpty()) return@launch

            val alertCode = alertList[0].code
            val codes: List<String> = listOf(alertCode)
            // A null result adds nothing to lastUserOperationList, but the price lookup below
            // still runs.
            val lastUpdateOperations: List<OperationBO>? = maintenanceUseCase.getLastUserOperation(0, codes)
            if (lastUpdateOperations != null) {
                lastUserOperationList.addAll(lastUpdateOperations)
            }
            val minOperationPriceForAlert: Int = maintenanceUseCase.getMinOperationPriceForAlert(alertCode)
            finalAlertPrice = minOperationPriceForAlert.toInt()

        }
    }


    fun getAlertTitle(alertBO: AlertBO): String {
        return maintenanceUseCase.getAlertTitle(alertBO)
    }

    /**
     * The result of updateCarUseCase is discarded, so callers get no success or failure signal
     * from here.
     */
    fun updateMileage(mileage :Long){
        launch{
            updateCarUseCase("UPDATE_MILEAGE",mileage)
        }
    }

    /**
     * Both callback branches use setValue, so the use case must call them back on the main thread.
     */
    fun getCarDataSuccessEvent() {
        maintenanceUseCase.fetchNotificationFromSendToCar(object : MaintenanceCarDataFetchCallback {
            override fun getMaintenanceSuccess(response: BOSendCarDataSuccessEvent) {
                _boCarDataSuccessEvent.value = response
            }
            override fun getMaintenanceError(success: Int?) {
                _boCarDataErrorEvent.value = success
            }
        })
    }

    /**
     * A single instance is kept so that alreadyObserve can recognise it on later subscriptions.
     * Errors are dropped, and the LiveData keeps its last trip.
     */
    private val getNewTripCallBackListener = object : CallBackListener<TripBOMyM> {
        override fun invoke(tripBO: TripBOMyM) {
            _newTripsObservable.postValue(tripBO)
        }

        override fun onError(failure: Failure) {
            // Errors are ignored
        }
    }


    /**
     * Registers the listener at most once per ViewModel. Repeated calls return the same LiveData
     * without adding observers.
     */
    fun subscribeToNewTrips(): LiveData<TripBOMyM?>{
        if(!getNewTripsObservableUseCase().alreadyObserve(getNewTripCallBackListener))
            getNewTripsObservableUseCase().observe(getNewTripCallBackListener)
        return _newTripsObservable
    }

    /**
     * If vin, stepBO or performedDate is null, it returns without launching anything or posting to
     * any LiveData. The callbacks use postValue, so they may arrive on any thread.
     */
    fun updateMaintenancePerformed(email: String, vin: String?, stepBO: AbstractMaintenanceBO?,carMileage: Long,performedDate : Date?) {
        if(vin != null && stepBO != null && performedDate!= null) {
            launch{
                maintenanceUseCase.performMaintenanceUpdateApi(email = email, vin = vin, stepBO = stepBO, carMileage = carMileage,
                    performedDate = performedDate, callback = object : UpdateMaintenancePerformedDataFetchUseCaseCallback {
                        override fun getMaintenanceSuccess(eventsSendToCar: BOUpdateMaintenancePerformedSuccessEvent) {
                            // A MaintenanceStepBO result goes to maintenanceStepBO. Every other
                            // step type is cast to TechnicalCheckBO and goes to maintenanceTechBO.
                            if(eventsSendToCar.stepBO is MaintenanceStepBO){
                                _maintenanceStepBO.postValue(eventsSendToCar.stepBO as MaintenanceStepBO)
                            }else{
                                _maintenanceTechBO.postValue(eventsSendToCar.stepBO as TechnicalCheckBO)
                            }

                        }


                        override fun getMaintenanceError(updateMaintenancePerformedErrorEvent: BOUpdateMaintenancePerformedErrorEvent) {
                            this@MaintenanceViewModel._showAPIErrorMaintenancePerformed.postValue(updateMaintenancePerformedErrorEvent)
                        }

                        // Posts the status as given, so isMileageExceeded can receive false as
                        // well as true.
                        override fun getMileageError(status: Boolean) {
                            this@MaintenanceViewModel._isMileageExceeded.postValue(status)
                        }

                    })
            }

        }
    }

    fun sendRealMileageSalesForce(mileage: String) {
        maintenanceUseCase.sendMileageToSalesForce(mileage)
    }


    /**
     * The Long mileage is turned into a Float before formatting.
     */
    fun getRoundedDistanceWithUnit(mileage: Long): String {
        return maintenanceUseCase.getRoundedDistanceWithUnit(mileage.toFloat())
    }

    fun updateUserPreference(preferenceKey : String, preferenceValue : String) {
        launch{
            updateUserPreferenceUseCase(preferenceKey,preferenceValue)
        }
    }

    fun getNumberFormatNoDec(): NumberFormat {
        return maintenanceUseCase.getNumberFormatNoDec()
    }

    fun getFormattedYearsAndMonths(age: Int): String? {
        return maintenanceUseCase.getFormattedYearsAndMonths(age.toFloat())
    }

    fun isCitroen(): Boolean {
        return maintenanceUseCase.isCitroen()
    }


    /**
     * Runs on Dispatchers.Default, which is why both branches use postValue. When an O2X VIN is
     * saved, the caller's own data object is changed in place before being posted. Otherwise the
     * same object is posted unchanged.
     */
    fun isConnectedO2X(data : MaintenanceAdapterData) {
        launch(Dispatchers.Default) {
            val o2X_savedFinvalue = getO2XSavedVINUseCase()
            if(o2X_savedFinvalue != null){
                data.isMileageEditable = false
                _o2xConnectionChecked.postValue(data)
            }else{
                _o2xConnectionChecked.postValue(data)
            }
        }
    }

    fun isDealerPRDV(dealerBO: DealerBO): Boolean {
        return maintenanceUseCase.isDealerPRDV(dealerBO)
    }

    /**
     * Comparing with true yields false for any result other than true.
     */
    fun isDS(): Boolean {
        return (maintenanceUseCase.isDS() == true)
    }

    private val _preferredDealer = MutableLiveData<DealerBO?>()
    val preferredDealer : LiveData<DealerBO?> get() = _preferredDealer

    /**
     * Asks for the preferred dealer of the APV business. A missing dealer publishes null, clearing
     * any earlier value.
     */
    fun updatePreferredDealer() {
        launch{
            val dealerMYM = getPreferredDealerUseCase(EnumBusinessMYM.APV)
            _preferredDealer.value = dealerMYM?.toMMX()
        }
    }

    fun defaultPriceUnit(): String? {
        return maintenanceUseCase.defaultPriceUnit()
    }

    fun getDistanceWithUnit(distanceInKM: Float): String? {
        return maintenanceUseCase.getDistanceWithUnit(distanceInKM)
    }

    /**
     * Publishes the result through isNoneCompatible rather than returning it.
     * isPreTechnicalCheckEnabled_2, isCEAEligible_2 and isSmartAppsV1Compatible_2 follow the same
     * pattern, all with setValue.
     */
    fun isNoneCompatible_2() {
        this._isNoneCompatible.value = maintenanceUseCase.isNoneCompatible()
    }

    fun isPrefereTotal(): Boolean {
       return maintenanceUseCase.isPrefereTotal()
    }

    fun urlPreferTotalLogo(): String? {
        return maintenanceUseCase.urlPreferTotalLogo()
    }

    fun urlPrefereTotal(): String? {
         return maintenanceUseCase.urlPrefereTotal()
    }

    fun isPreTechnicalCheckEnabled_2() {
        this._isPreTechnicalCheckEnabled.value = maintenanceUseCase.isPreTechnicalCheckEnabled()
    }

    fun urlCguControl(): String? {
        return maintenanceUseCase.urlCguControl()
    }

    fun urlMiddleware(): String? {
        return maintenanceUseCase.urlMiddleware()
    }

    fun initAppointmentButtons(): Boolean =
        maintenanceUseCase.initAppointmentButtons()

    fun getPriceUnit(): String =
        maintenanceUseCase.getPriceUnit()

    fun getUnconvertedDistance(distanceInKM: Float): Float =
        maintenanceUseCase.getUnconvertedDistance(distanceInKM)

    fun getFormattedPriceWithUnit(price: Float): String {
        return maintenanceUseCase.getFormattedPriceWithUnit(price)
    }

    fun isCEAEligible_2() {
        this._isCEAEligible.value = maintenanceUseCase.isCEAEligible()
    }

    fun isSmartAppsV1Compatible_2() {
        this._isSmartAppsV1Compatible.value = maintenanceUseCase.isSmartAppsV1Compatible()
    }

    fun isActivatedAndLocalPRDV(): Boolean {
        return maintenanceUseCase.isActivatedAndLocalPRDV()
    }

    fun isActivatedAndLocalForfait(): Boolean {
        return maintenanceUseCase.isActivatedAndLocalForfait()
    }

    /**
     * Changes the MaintenanceBO currently held in place without posting, so observers are not
     * notified. Nothing happens if maintenanceBO has no value or there is no last car info.
     */
    fun updateMaintenanceWithLastCarInfo() {
        launch{
            val carInfoData = getLastCarInfoUseCase()
            if (carInfoData != null) {
                maintenanceBO.value?.carMaintenancePassed = carInfoData.maintenancePassed
                maintenanceBO.value?.carNextMaintenanceDays = carInfoData.nextMaintenanceDays
                maintenanceBO.value?.carNextMaintenanceDistance = carInfoData.nextMaintenanceDistance.toLong()
            }
        }
    }

    fun getDistanceUnit(): String {
        return maintenanceUseCase.getDistanceUnit()
    }

    /**
     * Calls super first, then releases the registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        maintenanceUseCase.unregister()
    }


    /**
     * Publishes with setValue from inside the coroutine, unlike the postValue calls elsewhere.
     */
    fun getCarMileage_2(){
        launch {
            val carMilage =  maintenanceHomeUseCase.getCarMileage()
            _carMileage.value = carMilage

        }
    }

    /**
     * On success, alertList is replaced before the adapter data is posted, so observers reacting
     * to adapterUpdateOVFUture already see the new list. A Failure is ignored, and both keep their
     * previous contents.
     */
    fun getFutureOVAdapterList(
        maintenanceInterventionsInfo: MaintenanceInterventionsInfo,
        isZoom : Boolean
    ) {
        launch{
           when(val maintenanceHomeList =  maintenanceHomeUseCase.getFutureInterventionsAdapterList(maintenanceInterventionsInfo,isZoom)){
               is ResultEvent.Success -> {
                   alertList = maintenanceHomeList.value.alertList
                   _adapterUpdateOVFUture.postValue(maintenanceHomeList.value)
               }
               is ResultEvent.Failure -> {
               }
           }
        }
    }
    /**
     * Writes into the held MaintenanceBO without notifying observers. It does nothing when no
     * MaintenanceBO has been set.
     */
    fun setMileage(mileage : Long){
        _maintenanceBO.value?.mileage = mileage
    }

    /**
     * Reads alertList[0], so it needs a non-empty alertList from a successful
     * getFutureOVAdapterList. Unlike setLastUserOperationList, it queries maintenanceHomeUseCase
     * and posts the result instead of appending it to lastUserOperationList.
     */
    fun  getLastUserOperations() { // update the last user operation to check congratulatione alert
        launch{
            val maintenanceOperations =  maintenanceHomeUseCase.getLastUserOperations(0,listOf(alertList[0].code))
            _lastUpdateOperations.postValue(maintenanceOperations)
        }

    }

    /**
     * Posts whatever showDimboCongratulationsAlert returns, so each call replaces the previous
     * flag.
     */
    fun checkDimboCongratulationsAlert() {
        launch {
            _showDimboCongratulations.postValue(maintenanceHomeUseCase.showDimboCongratulationsAlert())
        }
    }

    fun compareMaintenanceDate(date1: Date?, date2: Date?): Int {
        return maintenanceUseCase.compareMaintenanceDate(date1, date2)
    }

    /**
     * The flag is kept by maintenanceUseCase, not in this ViewModel, and isDIMBOAlertVisible reads
     * it back from there.
     */
    fun setDIMBOAlertVisible(flag: Boolean) {
        maintenanceUseCase.setDIMBOAlertVisible(flag)
    }

    fun isDIMBOAlertVisible(): Boolean {
        return maintenanceUseCase.isDIMBOAlertVisible()
    }

    /**
     * Forwards the flag to isMileageUnitChangedUseCase and returns nothing.
     */
    fun isUnitDistanceChanged(isChanged : Boolean){
        isMileageUnitChangedUseCase(isChanged)
    }

    /**
     * Takes a Long mileage and returns the converted value as an Int.
     */
    fun convertMileage(mileage : Long):Int{
        return convertMileageUseCase(mileage)
    }

    /**
     * Stores whatever getEditMileageFlagUseCase returns, a Long, in carMileageData with setValue.
     */
    fun getMileageFlagUpdatedManually(){
        launch{
            _carMileageData.value = getEditMileageFlagUseCase()
        }
    }

    /**
     * Takes a Float and returns the rounded, unconverted distance as a Long.
     */
    fun getUnconvertedDistanceRounded(mileage : Float) : Long{
        return unconvertedMileageUseCase(mileage)
    }
}
