/*
 * Wraps the maintenance screens' access to repositories for the selected car and the current user.
 * The suspending methods move repository work onto the IO or Default dispatcher. The remove and
 * update flows share one sequence: choose an API mode from the step's type, call the remote
 * repository, change the passed step object in place, save it locally, then report through the
 * caller's callback. Most other methods pass single calls through to the preference, parameter,
 * unit, dealer and brand repositories. register and unregister forward event-bus subscription to
 * the maintenance repository, so callers should pair them.
 */
package com.peldeto.mym.maintenance.domain.usecases

import android.text.TextUtils

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.MaintenanceRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.EventBusUseCase
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.framework.callback.MaintenanceCarDataFetchCallback
import com.base.framework.callback.PerformRemoveMaintenance
import com.base.framework.callback.UpdateMaintenancePerformedDataFetchUseCaseCallback
import com.base.utils.isConnectedCar
import com.base.utils.isO2XEligible
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedSuccessEvent
import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedSuccessEvent
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own. Every result comes from the injected repositories and use cases, and
 * the step objects passed into the suspending methods are the only data it changes.
 */
class MaintenanceUseCase(
    private val maintenanceRepository: MaintenanceRepository,
    private val carRepository: CarRepository,
    private val userRepository: UserRepository,
    private val preferenceRepository: UserPreferenceRepository,
    val getCurrentAlertsUseCase: GetCurrentAlertsUseCase,
    val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    val sharedPreferenceRepository:SharedPreferenceRepository,
    val salesforceManagerRepository: SalesforceManagerRepository,
    val unitServiceRepository: UnitServiceRepository,
    val parametersRepository: ParametersRepository,
    val cultureConfigurationRepository: CultureConfigurationRepository,
    val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    val dealerRepository: DealerRepository,
    val pimsTripNDriveRepository: PIMSTripNDriveRepository
) : EventBusUseCase {

    /**
     * Returns the lowest package price among the operations returned for this alert, the current
     * user and the selected VIN. Items with null packages are skipped, and 0 is returned when the
     * list is null or no item has packages. For example, package lists [120, 80] and [95] seed the
     * minimum at 120, lower it to 80, and leave 95 unused, so the result is 80.
     */
    suspend fun getMinOperationPriceForAlert(alertCode: String?): Int {
        return withContext(Dispatchers.IO) {

            val list = maintenanceRepository.getMinOperationPriceForAlert(
                alertCode,
                userRepository.getUserEmail(),
                carRepository.getSelectedCarVin()
            )
            var minOperationPrice = 0
            // found makes sure the minimum is seeded only once, from the first item that has a
            // non-null package list.
            var found = false
            if (list != null) {
                for (item in list) {
                    if (item.getPackages() != null) {
                        if (!found) {
                            // The seed is the first package's price, or 0 if that list is empty.
                            // After that, only strictly lower prices replace it.
                            minOperationPrice = item.getPackages()?.firstOrNull()?.price ?: 0
                            found = true
                        }
                        item.getPackages()?.let { packages ->
                            for (packageBO in packages) {
                                if (packageBO.price < minOperationPrice) {
                                    minOperationPrice = packageBO.price
                                }
                            }
                        }
                    }
                }
            }
            // The last expression of the withContext block is the value returned to the caller.
            minOperationPrice
        }

    }

    /**
     * Adds the current user's email and the selected car's VIN to the caller's type and alert-code
     * filter, then runs the repository query on the IO dispatcher.
     */
    suspend fun getLastUserOperation(type: Int, filterAlertCodes: List<String>?): List<OperationBO> {
        return withContext(Dispatchers.IO) {

            return@withContext maintenanceRepository.getLastUserOperation(
                userRepository.getUserEmail(), carRepository.getSelectedCarVin(),
                type,
                filterAlertCodes
            )
        }

    }

    /**
     * Clears the performed state of a step on the server, then locally. The callback receives
     * exactly one event: success with the updated step, or error with or without an error code.
     */
    suspend fun removeMaintenancePerformed(email:String, vin: String, stepBO:AbstractMaintenanceBO, callback: PerformRemoveMaintenance) {
        withContext(Dispatchers.Default) {
            // Category 5 steps use the "c_pas" mode, other steps "pas", technical checks "control"
            val apiMode = when (stepBO) {
                is MaintenanceStepBO -> {
                    if (stepBO.getCategory() == 5) "c_pas" else "pas"
                }

                else -> "control"
            }
            // The success value tells whether the server accepted the removal. False is reported
            // as an error without a code.
            when (val removeMaintenanceResult = maintenanceRepository.removeMaintenance(stepBO,apiMode)) {

                is ResultEvent.Success -> {
                    if (removeMaintenanceResult.value) {
                      // Cost -1 and id -1 mark the step as not performed. They are reset before
                      // saving so the local copy matches the server.
                      stepBO.performedCost=-1f
                        stepBO.isPerformed=false
                        stepBO.performedComment=null
                        stepBO.performedId=-1
                        if (stepBO is MaintenanceStepBO) {
                            maintenanceRepository.updateMaintenanceStepPerformed(
                                email,
                                vin,
                                stepBO
                            )
                        }
                        else{
                            // Every step that is not a MaintenanceStepBO is saved as a technical
                            // check, which matches the "control" mode chosen above.
                            maintenanceRepository.insertOrUpdateTechicalCheck(stepBO as TechnicalCheckBO,email)
                        }
                        // Success is reported only after the local save, so the event carries the
                        // step already reset.
                        callback.getRemoveMaintenanceSuccess(
                            BORemoveMaintenancePerformedSuccessEvent(
                                vin,
                                stepBO
                            )
                        )
                    } else {
                        callback.getRemoveMaintenanceError(
                            BORemoveMaintenancePerformedErrorEvent(
                                vin
                            )
                        )
                    }
                }

                is ResultEvent.Failure -> {
                    // The failure is logged before any callback. The null check below and the run
                    // block above are mutually exclusive, so one error event is sent per failure.
                    MyMLogger.e("${removeMaintenanceResult.errorCode} - ${removeMaintenanceResult.errorLabel}")
                    // When errorCode is null the error event is sent without a code.
                    removeMaintenanceResult.errorCode?.run {
                        callback.getRemoveMaintenanceError(
                            BORemoveMaintenancePerformedErrorEvent(
                                vin,
                                this
                            )
                        )
                    }
                    if (removeMaintenanceResult.errorCode == null) {
                        callback.getRemoveMaintenanceError(
                            BORemoveMaintenancePerformedErrorEvent(
                                vin
                            )
                        )
                    }

                }
            }
        }

    }
    /**
     * Runs in the caller's coroutine context, not on a dispatcher, and turns a null repository
     * result into an empty list.
     */
    suspend fun getO2XAllAlerts(): List<AlertBO> {
        return maintenanceRepository.getO2XAllAlerts(carRepository.getSelectedCarVin()) ?: emptyList()
    }

    fun getSelectedCar(): UserCarMergeBO? {
        return carRepository.getSelectedCarMMX()
    }
    fun getUserEmailId():String{
        return userRepository.getUserEmail()
    }

    fun getCarIsInOrder(): Boolean {
        // Returns false when no car is selected, as the eligibility checks below also do.
        return carRepository.getSelectedCar()?.isCarInOrder() ?:false

    }
    fun getO2XEligibility():Boolean{
        return carRepository.getSelectedCarMMX()?.isO2XEligible() ?: false
    }

    fun getConnectedCar():Boolean{
        return carRepository.getSelectedCarMMX()?.isConnectedCar() ?: false
    }
    fun getAlertTitle(alertBO: AlertBO):String{
        return pimsTripNDriveRepository.getAlertTitle(alertBO)
    }
    /**
     * Callback based: each notification the repository delivers is forwarded unchanged to the
     * given callback.
     */
    fun fetchNotificationFromSendToCar(maintenanceCarDataFetchCallback: MaintenanceCarDataFetchCallback){
        maintenanceRepository.fetchSendCarDataNotification { maintenanceCarDataFetchCallback.getMaintenanceCarData(it) }
    }
    fun getWelComeFlag():Boolean {
       return sharedPreferenceRepository.isWelcomeTimeline()
    }
    fun setWelComeFlag(welcomeTimeLine:Boolean) {
        sharedPreferenceRepository.setWelcomeTimeline(welcomeTimeLine)
    }
    fun sendMileageToSalesForce(mileage: String) {
        salesforceManagerRepository.sendRealMileageSalesForce(mileage)
    }
    fun getRoundedDistanceWithUnit(mileage: Float):String{
        return unitServiceRepository.getRoundedDistanceWithUnit(mileage)
    }
    fun getNumberFormatNoDec():NumberFormat{
       return  unitServiceRepository.getNumberFormatNoDec()
    }

    fun getFormattedYearsAndMonths(age: Float): String?{
        return unitServiceRepository.getFormattedYearsAndMonths(age)
    }

    /**
     * Records a step as performed at the given mileage and date. On success the server's record
     * fills the step's id, comment and cost, the step is saved locally, and the callback is then
     * told of success. Any failure gives a single error event.
     */
    suspend fun performMaintenanceUpdateApi(email: String, vin: String, stepBO:AbstractMaintenanceBO, carMileage: Long,performedDate:Date, callback: UpdateMaintenancePerformedDataFetchUseCaseCallback) {
        withContext(Dispatchers.Default) {
            // Category 5 steps use the "c_pas" mode, other steps "pas", technical checks "control"
            val apiMode = when (stepBO) {
                is MaintenanceStepBO -> {
                    if (stepBO.getCategory() == 5) "c_pas" else "pas"
                }

                else -> "control"
            }

            when (val performMaintenanceUpdateResult =
                maintenanceRepository.performMaintenanceUpdateApi(stepBO,carMileage,performedDate,apiMode)) {

                is ResultEvent.Success -> {
                    val maintenancePerformed = performMaintenanceUpdateResult.value
                    // The step is marked performed only on success, so a failed call leaves the
                    // caller's object as it was.
                    stepBO.isPerformed = true;
                    stepBO.performedId = maintenancePerformed.id
                    stepBO.performedComment = maintenancePerformed.comments
                    stepBO.performedCost = maintenancePerformed.cost
                    if (stepBO is MaintenanceStepBO) {
                        maintenanceRepository.updateMaintenanceStepPerformed(
                            email,
                            vin,
                            stepBO
                        )
                    } else {
                        // Uses the same split as removal: maintenance steps are updated by email
                        // and VIN, and technical checks are upserted by email.
                        maintenanceRepository.insertOrUpdateTechicalCheck(stepBO as TechnicalCheckBO,email)
                    }
                        callback.getMaintenanceSuccess(
                            BOUpdateMaintenancePerformedSuccessEvent(
                                vin,
                                stepBO
                            )
                        )

                }

                is ResultEvent.Failure -> {
                    MyMLogger.e("${performMaintenanceUpdateResult.errorCode} - ${performMaintenanceUpdateResult.errorLabel}")
                    // Unlike removal, the update error event never carries the server error code.
                    // The code appears only in the log line above.
                    callback.getMaintenanceError(BOUpdateMaintenancePerformedErrorEvent(vin))

                }
            }

        }
    }

    /**
     * Subscription is handled by the maintenance repository, so unregister should follow every
     * register.
     */
    override fun register() {
        maintenanceRepository.registerBus()
    }

    override fun unregister() {
        maintenanceRepository.unregisterBus()
    }


    fun isCitroen(): Boolean {
        return getCurrentBrandUseCase.isCitroen()
    }


    fun isDealerPRDV(dealerBO: DealerBO): Boolean {
        // Short-circuits: the dealer repository is asked only when neither local appointment setup
        // nor local forfait is active. If either local setup is active, the result is true for any
        // dealer.
        return isActivatedAndLocalPRDV() ||  isActivatedAndLocalForfait() || dealerRepository.isDealerPRDV(dealerBO)
    }


    fun isActivatedAndLocalPRDV(): Boolean {
        // Local PRDV means a non-empty PRDV URL or the native flag, and the central flag unset.
        // For example, an empty URL with the native flag set and central off gives true, while any
        // setup with central on gives false.
        return (!TextUtils.isEmpty(sharedPreferenceRepository.getPrdvUrl()) || sharedPreferenceRepository.isPrdvNative()) && !sharedPreferenceRepository.isCentralPRDV()
    }

    fun isActivatedAndLocalForfait(): Boolean {
        // Needs both a non-empty forfait URL and the central forfait flag off.
        return (!TextUtils.isEmpty(parametersRepository.urlForfait())) && !parametersRepository.isCentralForfait
    }

    fun isDS(): Boolean {
        return getCurrentBrandUseCase.isDS()
    }

    fun isPrdvOnlyYou(): Boolean {
        return  parametersRepository.isPrdvOnlyYou
    }

    fun isDealerLocatorEnable(): Boolean {
        return sharedPreferenceRepository.isDealerLocatorEnable()
    }

    fun defaultPriceUnit(): String? {
        return unitServiceRepository.defaultPriceUnit()
    }

    fun getDistanceWithUnit(distanceInKM: Float): String {
       return unitServiceRepository.getDistanceWithUnit(distanceInKM)
    }

    fun isNoneCompatible(): Boolean {
        return carRepository.getSelectedCar()?.isNoneCompatible() ?: false
    }

    fun isPrefereTotal(): Boolean {
        return parametersRepository.isPrefereTotal()
    }

    fun urlPrefereTotal(): String? {
        return parametersRepository.urlPrefereTotal()
    }

    fun urlPreferTotalLogo(): String? {
        return   parametersRepository.urlPreferTotalLogo()
    }

    fun isPreTechnicalCheckEnabled(): Boolean {
        return parametersRepository.isPreTechnicalCheckEnabled
    }

    fun urlCguControl(): String? {
        return parametersRepository.urlCguControl()
    }

    fun urlMiddleware(): String? {
        return parametersRepository.urlMiddleware()
    }

    fun telHelp(): String {
        return sharedPreferenceRepository.customerHelpTel()
    }

    fun getPriceUnit(): String {
       return unitServiceRepository.getPriceUnit()
    }

    fun getUnconvertedDistance(distanceInKM: Float): Float {
       return unitServiceRepository.getUnconvertedDistance(distanceInKM)
    }

    fun getFormattedPriceWithUnit(price: Float): String {
       return unitServiceRepository.getFormattedPriceWithUnit(price)
    }

    fun getSavedCountry(): String {
        return cultureConfigurationRepository.getSavedCountry().toString()

    }

    fun isCEAEligible(): Boolean? {
        // Returns null rather than false when no car is selected, so callers can tell "no car"
        // from "not eligible".
        return carRepository.getSelectedCar()?.let { mymUserCarBOEligibilityRepository.isCEAEligible(it) }
    }

    fun isSmartAppsV1Compatible(): Boolean {
        return carRepository.getSelectedCar()?.isSmartAppsV1Compatible() ?: false
    }

    fun isDealerSameCountry(dealerBO: DealerBO): Boolean {
        return dealerRepository.isDealerSameCountry(dealerBO)
    }

    fun isDealerERCS(dealerBO: DealerBO): Boolean {
        return dealerRepository.isDealerERCS(dealerBO)
    }

    fun isDealerRI(dealerBO: DealerBO): Boolean {
        return dealerRepository.isDealerRI(dealerBO)
    }

    fun checkPRDVServiceAndCountry(dealerBO: DealerBO): Boolean {
        // An ERCS dealer always yields false. Otherwise the result is true when the dealer is not
        // PRDV, is in another country, or is RI. For example, a non-ERCS PRDV dealer in the same
        // country that is not RI gives false.
        return !isDealerERCS(dealerBO) && (!isDealerPRDV(dealerBO) || !isDealerSameCountry(dealerBO) || isDealerRI(dealerBO))
    }

    fun getDistanceUnit(): String {
        return unitServiceRepository.getDistanceUnit()
    }

    fun compareMaintenanceDate(date1:Date?,date2:Date?):Int{
        // Null dates order first. A null date1 gives -1 even when date2 is also null, a non-null
        // date1 against a null date2 gives 1, and two dates use Date.compareTo.
        return date1?.let { if (date2 == null) 1 else it.compareTo(date2) }?:-1
    }

    fun isDIMBOAlertVisible(): Boolean {
        return sharedPreferenceRepository.isDIMBOAlertVisible()
    }

    fun setDIMBOAlertVisible(flag:Boolean){
        // Writes the flag that isDIMBOAlertVisible reads back from shared preferences.
        sharedPreferenceRepository.setDIMBOAlertVisible(flag)
    }
    fun initAppointmentButtons():Boolean{
       return false
    }
}
