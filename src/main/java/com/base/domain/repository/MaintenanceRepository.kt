/*
 * Declares maintenance data access for a car. Remote calls fetch, perform or remove maintenance
 * and return ResultEvent wrappers. DAO-style calls keyed by MaintenanceRequestData replace the
 * locally stored steps and technical checks. fetchMaintenanceBO turns a GetMaintenanceInfo
 * response into the MaintenanceBO that those inserts take. Synchronous helpers keep a
 * performed-maintenance flag and per-method, per-VIN update timestamps. A bus registration pair
 * surrounds fetchSendCarDataNotification, which reports through a callback rather than a return
 * value.
 */
package com.base.domain.repository

import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.Date

interface MaintenanceRepository {

    suspend fun getMaintenanceForCar(requestData: MaintenanceRequestData): ResultEvent<GetMaintenanceInfo>
    /**
     * Records a step as performed with the given mileage, date and type, and returns only the
     * Performed part of GetMaintenanceInfo.
     */
    suspend fun performMaintenanceUpdateApi(stepBO: AbstractMaintenanceBO, mileage: Long, maintenanceDate: Date, type: String): ResultEvent<GetMaintenanceInfo.Performed>
    suspend fun removeMaintenance(stepBO: AbstractMaintenanceBO, type: String): ResultEvent<Boolean>

    suspend fun getMinOperationPriceForAlert(alertCode: String?, email: String, vin: String): List<OperationBO>

    suspend fun getLastUserCarMaintenanceInfo(email: String, vin: String): MaintenanceBO?

    suspend fun getLastUserOperation(email: String, vin: String, type: Int, alertCode: List<String>? ): List<OperationBO>
    suspend fun getLastUserCarInterventionsMaintenance(vin: String): MaintenanceInterventionsInfo?

    suspend fun insertDataMaintenanceStepDAO(requestData: MaintenanceRequestData, bo: MaintenanceBO?)
    suspend fun deleteMaintenanceTechnicalCheckDAO(requestData: MaintenanceRequestData)
    suspend fun deleteMaintenanceStepDAO(requestData: MaintenanceRequestData)
    suspend fun insertOrUpdateTechicalCheck(technicalCheckBO: TechnicalCheckBO?, email: String)
    suspend fun bulkInsertUpdateTechnicalCheckDAO(requestData: MaintenanceRequestData, mainBO: MaintenanceBO?)
    /**
     * Synchronous and non-null: it builds a MaintenanceBO even when data is null, and that result
     * can then be passed to insertDataMaintenanceStepDAO or bulkInsertUpdateTechnicalCheckDAO.
     */
    fun fetchMaintenanceBO(data: GetMaintenanceInfo?, requestData: MaintenanceRequestData): MaintenanceBO

    fun isMaintenancePerformedEnable(): Boolean
    fun setPerformedMaintenanceFlag(value: Boolean)

    /**
     * Paired with setDateLastUpdateForCar: both key the timestamp by method name and VIN, and the
     * setter takes no time value, so the time is chosen inside the implementation.
     */
    fun getDateLastUpdateForCar(methodName: String, vin: String): Long
    fun setDateLastUpdateForCar(methodName: String, vin: String)

    /**
     * registerBus and unregisterBus bracket the period in which bus events such as the
     * send-car-data notification are handled.
     */
    fun registerBus()

    fun unregisterBus()
    /**
     * Delivers its result through onFinish rather than returning it, and the ResultEvent may carry
     * a null event.
     */
    fun fetchSendCarDataNotification(onFinish: (ResultEvent<BOSendCarDataSuccessEvent?>) -> Unit)
    suspend fun updateMaintenanceStepPerformed(email: String, vin: String, stepBO: MaintenanceStepBO?)

    /**
     * Nullable, unlike getDateLastUpdateForCar, so a VIN with no recorded mileage update can yield
     * null.
     */
    fun getLastUpdateMileage(vin: String): Long?

    suspend fun insertMaintenanceInterventions(registrationDate: Date, interventions: List<MaintenanceInterventionsInfo.Intervention>)

    suspend fun getO2XAllAlerts(vin: String): ArrayList<AlertBO>
}
