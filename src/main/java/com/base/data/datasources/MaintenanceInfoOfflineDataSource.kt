/*
 * Declares lookups of maintenance interventions, maintenance info, alerts and operations for a
 * vehicle, plus two deletions driven by MaintenanceRequestData. All members but
 * getLastUpdateMileage are suspend and must run in a coroutine; that one is synchronous and alone
 * requires a non-null VIN.
 */
package com.base.data.datasources

import com.base.domain.entities.MaintenanceRequestData
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO

import java.util.ArrayList

interface MaintenanceInfoOfflineDataSource {
    suspend fun getLastUserCarInterventionsMaintenance(vin: String?): MaintenanceInterventionsInfo?
    fun getLastUpdateMileage(vin: String): Long?
    suspend fun getLastUserCarMaintenanceInfo(
        email: String?,
        vin: String?
    ): MaintenanceBO?

    suspend fun getO2XAllAlerts(vin: String?): ArrayList<AlertBO>
    /**
     * The result list is non-null, so callers check it for emptiness rather than null; a null
     * filterAlertCodes is accepted.
     */
    suspend fun getLastUserOperation(
        email: String?,
        vin: String?,
        type: Int,
        filterAlertCodes: List<String>?): List<OperationBO>

    suspend fun getMinOperationPriceForAlert(
        alertCode: String?,
        email: String?,
        vin: String?): List<OperationBO>

    suspend fun deleteTechnicalCheckDAO(requestData: MaintenanceRequestData?)
    suspend fun deleteMaintenanceStepDAO(requestData: MaintenanceRequestData?)
}
