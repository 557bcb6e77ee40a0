package com.base.data.datasources

import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import java.util.Date

/**
 * The car's maintenance on the back office (read, declare performed, remove) and the local copy
 * written from it: maintenance steps, technical checks and interventions, with the time of the
 * last update per call and vin. The offline reads are in MaintenanceInfoOfflineDataSource.
 */
interface MaintenanceInfoDataSource {
    suspend fun getMaintenance(requestData: MaintenanceRequestData): ResultEvent<GetMaintenanceInfo>

    suspend fun removeMaintenance(stepBO: AbstractMaintenanceBO, type: String): ResultEvent<Boolean>

    /** Declares the step or check performed at that mileage and date. */
    suspend fun updateMaintenance(
        stepBO: AbstractMaintenanceBO,
        carMileage: Long,
        performedDate: Date,
        type: String
    ): ResultEvent<GetMaintenanceInfo.Performed>

    fun getDateLastUpdateForCar(methodName: String, vin: String): Long
    fun setDateLastUpdateForCar(methodName: String, vin: String)

    /** The result of the car data sending arrives through the callback. */
    fun fetchSendDataCarNotification(callback: (ResultEvent<BOSendCarDataSuccessEvent?>) -> Unit)

    fun registerBus()
    fun unregisterBus()

    /** The maintenance plan of the answer as a MaintenanceBO for the requested car. */
    fun fetchMaintenanceBO(data: GetMaintenanceInfo?, requestData: MaintenanceRequestData): MaintenanceBO

    suspend fun insertDataMaintenanceStepDAO(requestData: MaintenanceRequestData, maintenanceBO: MaintenanceBO?)
    suspend fun insertMaintenanceInterventions(
        registrationDate: Date,
        interventions: List<MaintenanceInterventionsInfo.Intervention>
    )
    suspend fun bulkInsertUpdateTechnicalCheckDAO(requestData: MaintenanceRequestData, maintenanceBO: MaintenanceBO?)
    suspend fun updateMaintenanceStepPerformed(email: String, vin: String, stepBO: MaintenanceStepBO?)
    suspend fun insertOrUpdateTechicalCheck(technicalCheckBO: TechnicalCheckBO?, email: String)

    fun isMaintenancePerformedEnable(): Boolean
    fun setPerformedMaintenanceFlag(flag: Boolean)
}
