/*
 * Routes the domain's maintenance operations to two data sources, choosing one per method and
 * passing arguments and results through unchanged. The offline source handles the price,
 * last-operation, last-maintenance, interventions, mileage and alert lookups and both deletions.
 * maintenanceDataSource handles fetching, updating, removal, insertion, timestamps, the bus and
 * the performed flag. The class holds nothing but the two injected sources, so any caching,
 * ordering or threading comes from them.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.MaintenanceInfoDataSource
import com.base.data.datasources.MaintenanceInfoOfflineDataSource
import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.MaintenanceRepository
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.ArrayList

/**
 * Implementation of MaintenanceRepository
 * 
 * Delegates to MaintenanceInfoDataSource and MaintenanceInfoOfflineDataSource.
 */
class MaintenanceRepositoryImpl(
    private val maintenanceDataSource: MaintenanceInfoDataSource,
    private val maintenanceOfflineDataSource: MaintenanceInfoOfflineDataSource
) : MaintenanceRepository {

    /**
     * Reads through the remote data source.
     */
    override suspend fun getMaintenanceForCar(requestData: MaintenanceRequestData): ResultEvent<GetMaintenanceInfo> {
        return maintenanceDataSource.getMaintenance(requestData)
    }

    /**
     * Removal goes through maintenanceDataSource, not the offline source; type is passed on as
     * given and the outcome comes back wrapped in a ResultEvent.
     */
    override suspend fun removeMaintenance(
        stepBO: AbstractMaintenanceBO,
        type: String
    ): ResultEvent<Boolean> {
        return maintenanceDataSource.removeMaintenance(stepBO, type)
    }

    /**
     * alertCode may be null and is forwarded as is, so the offline source alone decides what a
     * null code matches.
     */
    override suspend fun getMinOperationPriceForAlert(
        alertCode: String?,
        email: String,
        vin: String
    ): List<OperationBO> {
        return maintenanceOfflineDataSource.getMinOperationPriceForAlert(alertCode, email, vin)
    }

    /**
     * filterAlertCodes is nullable and forwarded with the numeric type unchanged; how null differs
     * from an empty list is settled by the offline source.
     */
    override suspend fun getLastUserOperation(email: String, vin: String, type: Int, filterAlertCodes: List<String>?): List<OperationBO> {
        return maintenanceOfflineDataSource.getLastUserOperation(email, vin, type, filterAlertCodes)
    }

    override suspend fun getLastUserCarMaintenanceInfo(
        email: String,
        vin: String
    ): MaintenanceBO? {
        return maintenanceOfflineDataSource.getLastUserCarMaintenanceInfo(email, vin)
    }

    override suspend fun getLastUserCarInterventionsMaintenance(vin: String): MaintenanceInterventionsInfo? {
        return maintenanceOfflineDataSource.getLastUserCarInterventionsMaintenance(vin)
    }

    /**
     * The expression body takes its return type from the offline source's getLastUpdateMileage, so
     * changing that signature changes this override's type too.
     */
    override fun getLastUpdateMileage(
        vin: String
    ) = maintenanceOfflineDataSource.getLastUpdateMileage(vin)

    /**
     * Pairs with setDateLastUpdateForCar below: both go to maintenanceDataSource with the same
     * methodName and vin key.
     */
    override fun getDateLastUpdateForCar(methodName: String, vin: String): Long {
        return maintenanceDataSource.getDateLastUpdateForCar(methodName, vin)
    }

    override suspend fun getO2XAllAlerts(vin: String): ArrayList<AlertBO> {
        return maintenanceOfflineDataSource.getO2XAllAlerts(vin)
    }

    /**
     * Not suspending; the result reaches the caller only through callback, which is handed to
     * fetchSendDataCarNotification, a method whose name differs from this one.
     */
    override fun fetchSendCarDataNotification(
        callback: (ResultEvent<BOSendCarDataSuccessEvent?>) -> Unit
    ) {
        maintenanceDataSource.fetchSendDataCarNotification(callback)
    }

    /**
     * Maps onto the data source's updateMaintenance with the same argument order, returning the
     * performed result inside a ResultEvent.
     */
    override suspend fun performMaintenanceUpdateApi(
        stepBO: AbstractMaintenanceBO,
        carMileage: Long,
        performedDate: java.util.Date,
        type: String
    ): ResultEvent<GetMaintenanceInfo.Performed> {
        return maintenanceDataSource.updateMaintenance(
            stepBO, carMileage, performedDate, type
        )
    }

    override fun unregisterBus() {
        maintenanceDataSource.unregisterBus()
    }

    override fun registerBus() {
        maintenanceDataSource.registerBus()
    }

    override suspend fun deleteMaintenanceStepDAO(requestData: MaintenanceRequestData) {
        maintenanceOfflineDataSource.deleteMaintenanceStepDAO(requestData)
    }

    /**
     * Calls the offline source's deleteTechnicalCheckDAO, whose name lacks the Maintenance part
     * used here.
     */
    override suspend fun deleteMaintenanceTechnicalCheckDAO(requestData: MaintenanceRequestData) {
        maintenanceOfflineDataSource.deleteTechnicalCheckDAO(requestData)
    }

    /**
     * Synchronous conversion: data may be null and is passed with requestData to
     * maintenanceDataSource, which must return a non-null MaintenanceBO.
     */
    override fun fetchMaintenanceBO(
        data: GetMaintenanceInfo?,
        requestData: MaintenanceRequestData
    ): MaintenanceBO = maintenanceDataSource.fetchMaintenanceBO(data, requestData)

    /**
     * Step insertion goes through maintenanceDataSource, whereas deleteMaintenanceStepDAO above
     * goes to the offline source.
     */
    override suspend fun insertDataMaintenanceStepDAO(
        requestData: MaintenanceRequestData,
        maintenanceBO: MaintenanceBO?
    ) {
        maintenanceDataSource.insertDataMaintenanceStepDAO(requestData, maintenanceBO)
    }

    override suspend fun insertMaintenanceInterventions(
        registrationDate: java.util.Date,
        interventions: List<MaintenanceInterventionsInfo.Intervention>
    ) {
        maintenanceDataSource.insertMaintenanceInterventions(registrationDate, interventions)
    }

    override suspend fun bulkInsertUpdateTechnicalCheckDAO(
        requestData: MaintenanceRequestData,
        maintenanceBO: MaintenanceBO?
    ) {
        maintenanceDataSource.bulkInsertUpdateTechnicalCheckDAO(requestData, maintenanceBO)
    }

    override fun setDateLastUpdateForCar(methodName: String, vin: String) {
        maintenanceDataSource.setDateLastUpdateForCar(methodName, vin)
    }

    override suspend fun updateMaintenanceStepPerformed(
        email: String, vin: String, stepBO: MaintenanceStepBO?
    ) {
        maintenanceDataSource.updateMaintenanceStepPerformed(email, vin, stepBO)
    }

    /**
     * technicalCheckBO may be null; the call targets insertOrUpdateTechicalCheck, spelled exactly
     * as in the data source.
     */
    override suspend fun insertOrUpdateTechicalCheck(technicalCheckBO: TechnicalCheckBO?, email: String) {
        maintenanceDataSource.insertOrUpdateTechicalCheck(technicalCheckBO, email)
    }

    /**
     * Reads through the same source that setPerformedMaintenanceFlag below writes to.
     */
    override fun isMaintenancePerformedEnable() = maintenanceDataSource.isMaintenancePerformedEnable()

    override fun setPerformedMaintenanceFlag(flag: Boolean) {
        maintenanceDataSource.setPerformedMaintenanceFlag(flag)
    }
}
