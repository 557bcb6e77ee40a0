package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.MaintenanceInfoDataSource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.dao.MaintenanceStepDAO
import com.base.domain.dao.TechnicalCheckDAO
import com.base.domain.entities.MaintenancePCDRequestBody
import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UpdateMaintenanceBody
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceOperationBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BOSendCarDataErrorEvent
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.logger.MyMLogger
import de.greenrobot.event.EventBus
import java.util.Date

/**
 * The car's maintenance on the back office (v2 maintenance endpoints) and its local copy in the
 * MaintenanceStepBO and TechnicalCheckBO tables. Every call checks connectivity first and returns
 * code -1 when offline; back-office errors keep their own code (1014: no maintenance for the car),
 * other failures give -999. The time of the last read per call and vin is the one BOUserService
 * keeps, so resetCacheForCar also forces the maintenance to reload.
 */
class MaintenanceInfoDataSourceImpl(
    private val context: Context,
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils,
    private val boUserService: BOUserService,
    private val maintenanceStepDAO: MaintenanceStepDAO,
    private val technicalCheckDAO: TechnicalCheckDAO,
    private val dbUserDataSource: DBUserDataSource,
    private val dbCarDataSource: DBCarDataSource,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
    bus: EventBus
) : EventBusDataSource(bus), MaintenanceInfoDataSource {

    /** Only one callback is held: a later fetchSendDataCarNotification replaces it. */
    private var sendCarDataCallback: ((ResultEvent<BOSendCarDataSuccessEvent?>) -> Unit)? = null

    override suspend fun getMaintenance(requestData: MaintenanceRequestData): ResultEvent<GetMaintenanceInfo> {
        if (!networkUtils.isOnline()) {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        return try {
            // The car's last report goes in the body, its date in seconds. Without a dealer the
            // rrdi and site are empty and left out of the query.
            val body = MaintenancePCDRequestBody(
                requestData.mileage,
                requestData.date.time / 1000,
                requestData.nextMaintenanceDays,
                requestData.nextMaintenanceDistance,
                requestData.maintenancePassed
            )
            val res = apiV2.getMaintenance(
                requestData.vin,
                requestData.rrdi.ifEmpty { null },
                requestData.dealerId.ifEmpty { null },
                body
            )
            failureHandler.getBOError(res)
                ?: res.body()?.let { response ->
                    response.success?.let { ResultEvent.Success(it, failureHandler.getBoWarnings(response.warnings)) }
                }
                ?: ResultEvent.Failure(-999)
        } catch (e: Exception) {
            MyMLogger.e(e, "getMaintenance: ${e.message}")
            ResultEvent.Failure(-999)
        }
    }

    /**
     * Removes the user's declaration (performedId) of the step or check; type is "pas", "c_pas"
     * or "control".
     */
    override suspend fun removeMaintenance(stepBO: AbstractMaintenanceBO, type: String): ResultEvent<Boolean> {
        if (!networkUtils.isOnline()) {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        val vin = stepBO.vin ?: return ResultEvent.Failure(-999)
        return try {
            val res = apiV2.removeMaintenance(vin, stepBO.performedId.toString(), type)
            // Any answer the error handler lets through is a removal; the message is not read.
            failureHandler.getBOError(res) ?: ResultEvent.Success(true)
        } catch (e: Exception) {
            MyMLogger.e(e, "removeMaintenance: ${e.message}")
            ResultEvent.Failure(-999)
        }
    }

    /**
     * Sends the declaration with the comment and cost the user set on stepBO; the date goes in
     * seconds. The answer is the back office's record of it.
     */
    override suspend fun updateMaintenance(
        stepBO: AbstractMaintenanceBO,
        carMileage: Long,
        performedDate: Date,
        type: String
    ): ResultEvent<GetMaintenanceInfo.Performed> {
        if (!networkUtils.isOnline()) {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        val vin = stepBO.vin ?: return ResultEvent.Failure(-999)
        return try {
            val body = UpdateMaintenanceBody(
                stepBO.id,
                carMileage,
                performedDate.time / 1000,
                stepBO.performedComment,
                stepBO.performedCost
            )
            val res = apiV2.updateMaintenance(vin, type, body)
            failureHandler.getBOError(res)
                ?: res.body()?.success?.let { ResultEvent.Success(it) }
                ?: ResultEvent.Failure(-999)
        } catch (e: Exception) {
            MyMLogger.e(e, "updateMaintenance: ${e.message}")
            ResultEvent.Failure(-999)
        }
    }

    /** In seconds; 0 when the call was never made for the vin. */
    override fun getDateLastUpdateForCar(methodName: String, vin: String): Long =
        boUserService.getDateLastUpdateForCar(context, methodName, vin)

    override fun setDateLastUpdateForCar(methodName: String, vin: String) {
        boUserService.setDateLastUpdateForCar(context, methodName, vin)
    }

    /**
     * The answer to BOUserService.sendCarData arrives on the bus, so it reaches the callback only
     * while the bus is registered.
     */
    override fun fetchSendDataCarNotification(callback: (ResultEvent<BOSendCarDataSuccessEvent?>) -> Unit) {
        sendCarDataCallback = callback
    }

    @Suppress("unused")
    fun onEventMainThread(event: BOSendCarDataSuccessEvent) {
        sendCarDataCallback?.invoke(ResultEvent.Success(event))
    }

    @Suppress("unused")
    fun onEventMainThread(event: BOSendCarDataErrorEvent) {
        sendCarDataCallback?.invoke(ResultEvent.Failure(event.errorCode, event.errorLabel))
    }

    override fun registerBus() = register()

    override fun unregisterBus() = unregister()

    /**
     * The plan of the answer for the requested car: its steps and technical checks, with the
     * mileage, date and countdown of the request as the car-level values (the stored mileage is
     * what GetMaintenanceUseCase compares to decide a reload; -1 when the request has none).
     */
    override fun fetchMaintenanceBO(data: GetMaintenanceInfo?, requestData: MaintenanceRequestData): MaintenanceBO {
        val maintenance = MaintenanceBO()
        maintenance.vin = requestData.vin
        maintenance.mileage = requestData.mileage ?: -1
        maintenance.date = requestData.date
        maintenance.carMaintenancePassed = requestData.maintenancePassed
        maintenance.carNextMaintenanceDays = requestData.nextMaintenanceDays
        maintenance.carNextMaintenanceDistance = requestData.nextMaintenanceDistance
        data?.steps?.let { steps -> maintenance.steps = steps.map { toMaintenanceStepBO(it, requestData.vin) } }
        data?.technicalChecks?.let { checks -> maintenance.technicalChecks = checks.map { toTechnicalCheckBO(it, requestData.vin) } }
        return maintenance
    }

    private fun toMaintenanceStepBO(step: GetMaintenanceInfo.Step, vin: String): MaintenanceStepBO {
        val stepBO = MaintenanceStepBO()
        stepBO.id = step.id
        stepBO.vin = vin
        stepBO.code = step.code
        stepBO.title = step.title
        stepBO.reference = step.reference
        stepBO.category = step.category
        stepBO.age = step.age
        stepBO.mileageTheo = step.mileage
        stepBO.dateComputed = step.dateComputed
        stepBO.mileageComputed = step.mileageComputed
        stepBO.dateDue = step.dateDue
        stepBO.dateOverdue = step.dateOverdue
        stepBO.source = step.source
        stepBO.isAlert = step.isAlert
        stepBO.isAuthorized_dealer = step.isAuthorizedDealer
        stepBO.operations = step.operations?.map { title -> MaintenanceOperationBO().apply { this.title = title } }
        // The forfaits price the step: they become the packages of its operation, and the
        // cheapest one is the price shown on the timeline.
        step.forfaits?.takeIf { it.isNotEmpty() }?.let { forfaits ->
            val operationBO = OperationBO()
            operationBO.id = step.id
            operationBO.code = step.code
            operationBO.title = step.title
            operationBO.packages = forfaits.map { toPackageBO(it, "") }
            stepBO.operationBO = operationBO
            stepBO.packagesMinimalPrice = forfaits.minOf { it.price }
        }
        setPerformed(stepBO, step.performed)
        return stepBO
    }

    private fun toTechnicalCheckBO(check: GetMaintenanceInfo.TechnicalCheck, vin: String): TechnicalCheckBO {
        val checkBO = TechnicalCheckBO()
        checkBO.id = check.id
        checkBO.vin = vin
        checkBO.title = check.title
        checkBO.description = check.description
        checkBO.theoricDate = check.theoricDate
        checkBO.isAlert = check.isAlert
        setPerformed(checkBO, check.performed)
        return checkBO
    }

    /** A step or check without a declaration keeps performed false and performedId -1. */
    private fun setPerformed(maintenanceBO: AbstractMaintenanceBO, performed: GetMaintenanceInfo.Performed?) {
        if (performed == null) {
            return
        }
        maintenanceBO.isPerformed = true
        maintenanceBO.performedId = performed.id
        maintenanceBO.performedComment = performed.comments
        maintenanceBO.performedCost = performed.cost
        maintenanceBO.performedDate = performed.date
        maintenanceBO.performedMileage = performed.mileage.toInt()
    }

    /**
     * The new plan replaces the stored steps of the user and car, so a step the back office no
     * longer sends is not shown again and every row carries the new car-level values.
     */
    override suspend fun insertDataMaintenanceStepDAO(requestData: MaintenanceRequestData, maintenanceBO: MaintenanceBO?) {
        maintenanceStepDAO.delete(requestData.email, requestData.vin)
        maintenanceStepDAO.insert(requestData.email, requestData.vin, maintenanceBO)
    }

    /**
     * Interventions are stored as the steps of the selected car for the current user (title,
     * mileage, due window, operations), with the registration date as the date of the read:
     * MaintenanceInfoOfflineDataSourceImpl reads them back from there.
     */
    override suspend fun insertMaintenanceInterventions(
        registrationDate: Date,
        interventions: List<MaintenanceInterventionsInfo.Intervention>
    ) {
        val email = dbUserDataSource.getUserEmail()
        val vin = dbCarDataSource.getSelectedCarVin()
        val maintenance = MaintenanceBO()
        maintenance.vin = vin
        maintenance.mileage = -1
        maintenance.date = registrationDate
        maintenance.steps = interventions.map { intervention ->
            MaintenanceStepBO().apply {
                id = intervention.id
                this.vin = vin
                title = intervention.title
                mileageTheo = intervention.mileage
                dateDue = intervention.dateDue
                dateOverdue = intervention.dateOverdue
                operations = intervention.operations?.map { title -> MaintenanceOperationBO().apply { this.title = title } }
            }
        }
        maintenanceStepDAO.delete(email, vin)
        maintenanceStepDAO.insert(email, vin, maintenance)
    }

    override suspend fun bulkInsertUpdateTechnicalCheckDAO(requestData: MaintenanceRequestData, maintenanceBO: MaintenanceBO?) {
        technicalCheckDAO.bulkInsertUpdate(requestData.email, maintenanceBO?.technicalChecks)
    }

    /** Writes the declaration (or its removal) of the step into its stored row. */
    override suspend fun updateMaintenanceStepPerformed(email: String, vin: String, stepBO: MaintenanceStepBO?) {
        stepBO?.let { maintenanceStepDAO.updatePerformed(email, vin, it) }
    }

    override suspend fun insertOrUpdateTechicalCheck(technicalCheckBO: TechnicalCheckBO?, email: String) {
        technicalCheckBO?.let { technicalCheckDAO.bulkInsertUpdate(email, listOf(it)) }
    }

    override fun isMaintenancePerformedEnable(): Boolean = sharedPreferenceDataSource.isMaintenancePerformedEnable()

    override fun setPerformedMaintenanceFlag(flag: Boolean) {
        sharedPreferenceDataSource.setPerformedMaintenanceFlag(flag)
    }
}

/**
 * A dealer's forfait as a package; its sub-packages carry its reference. Also used by the dealer
 * feature's BODealerDataSourceImpl.
 */
internal fun toPackageBO(forfait: GetMaintenanceInfo.Forfait, parentReference: String?): PackageBO {
    val packageBO = PackageBO()
    packageBO.reference = forfait.reference
    packageBO.referenceTp = forfait.referenceTp
    packageBO.title = forfait.title
    packageBO.descriptions = forfait.description
    packageBO.nature = forfait.nature
    packageBO.niveauZt = forfait.niveauZt
    packageBO.operation = forfait.operation
    packageBO.typeOperation = forfait.typeOperation
    packageBO.typeBtob = forfait.typeBtob
    packageBO.price = forfait.price
    packageBO.parentReference = parentReference
    forfait.subPackages?.let { subPackages ->
        packageBO.subpackages = subPackages.map { toPackageBO(it, forfait.reference) }
    }
    return packageBO
}
