/*
 * Reads and deletes a user's locally stored maintenance data for one car, keyed by email and VIN,
 * through the DAOs passed in. All operation lookups go through getLastUserOperations, which loads
 * operations by email, VIN and status and passes them to filterOperationsListByAlerts. That filter
 * keeps only operations that share an alert code with the requested codes.
 * getLastUserCarMaintenanceInfo builds a MaintenanceBO from the step list and adds the technical
 * checks, but reads the summary values by VIN alone.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.MaintenanceInfoOfflineDataSource
import com.base.domain.dao.MaintenanceStepDAO
import com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO
import com.base.domain.dao.OperationDAO
import com.base.domain.dao.TechnicalCheckDAO
import com.base.domain.entities.MaintenanceRequestData
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import java.util.ArrayList
import java.util.Collections

/**
 * Every DAO is nullable: with a null DAO, its reads give null, an empty list or a fallback value,
 * and its deletes do nothing.
 */
class MaintenanceInfoOfflineDataSourceImpl(
    val context: Context,
    val maintenanceStepDAO: MaintenanceStepDAO?,
    val technicalCheckDAO: TechnicalCheckDAO?,
    val operationDAO: OperationDAO?,
    val o2XVehicleAlert: O2XVehicleAlertsDAO?,
    private val userRepository: UserRepository
) : MaintenanceInfoOfflineDataSource {

    override suspend fun deleteMaintenanceStepDAO(requestData: MaintenanceRequestData?) {
        maintenanceStepDAO?.delete(requestData?.email, requestData?.vin)
    }

    override suspend fun deleteTechnicalCheckDAO(requestData: MaintenanceRequestData?) {
        technicalCheckDAO?.deleteByUserAndVIN(requestData?.email, requestData?.vin)
    }

    override suspend fun getLastUserOperation(
        email: String?,
        vin: String?,
        type: Int,
        filterAlertCodes: List<String>?
    ): List<OperationBO> {
        // The type argument is used as the operation status, and a null or empty filter list
        // returns every operation that was read, without filtering.
        return getLastUserOperations(email, vin, type, filterAlertCodes)
    }

    override suspend fun getMinOperationPriceForAlert(
        alertCode: String?,
        email: String?,
        vin: String?
    ): List<OperationBO> {
        // This reads operations with status 0 and filters them by this single code. A null
        // alertCode adds no integer form to the filter.
        return getLastUserOperations(email, vin, 0, listOf(alertCode))
    }

    override suspend fun getLastUserCarMaintenanceInfo(
        email: String?,
        vin: String?
    ): MaintenanceBO? {

        // The steps are read by email and VIN, while the mileage, date and countdown values below
        // are read by VIN only.
        val maintenanceSteps = maintenanceStepDAO?.getListStep(email, vin)
        // A null DAO or an empty step list returns null, so technical checks alone never produce a
        // MaintenanceBO.
        if (maintenanceSteps != null && maintenanceSteps.isNotEmpty()) {
            val maintenance = MaintenanceBO()
            maintenance.steps = maintenanceSteps
            maintenance.vin = vin
            // Mileage, days and distance fall back to -1, and the passed flag falls back to false,
            // when the DAO is null or returns null.
            maintenance.mileage = maintenanceStepDAO?.getLastUpdateMileage(vin)?: -1
            maintenance.date = maintenanceStepDAO?.getLastUpdateDate(vin)
            maintenance.carMaintenancePassed = maintenanceStepDAO?.isMaintenancePassed(vin)?:false
            maintenance.carNextMaintenanceDays = maintenanceStepDAO?.getDaysBeforeMaintenance(vin)?:-1
            maintenance.carNextMaintenanceDistance = maintenanceStepDAO?.getDistanceBeforeMaintenance(vin)?: -1

            val technicalCheckList = technicalCheckDAO?.getByUserAndVIN(email, vin)
            // A null list, which comes from a null technicalCheckDAO, leaves technicalChecks as
            // MaintenanceBO initialises it.
            if (technicalCheckList != null) {
                if (technicalCheckList.isNotEmpty()) {
                    maintenance.technicalChecks = technicalCheckList
                } else {
                    maintenance.technicalChecks = emptyList()
                }
            }
            return maintenance
        }
        return null

    }

    override suspend fun getLastUserCarInterventionsMaintenance(vin: String?): MaintenanceInterventionsInfo? {
        // The email comes from UserRepository rather than a parameter, so only the current user's
        // interventions are read.
        val interventions = maintenanceStepDAO?.getInterventionsMaintenance(userRepository.getUserEmail(), vin)
        if (interventions != null && interventions.isNotEmpty()) {
            val interventionsInfo = MaintenanceInterventionsInfo()
            interventionsInfo.interventions = interventions
            // The registration date is the last update date of the maintenance steps for this VIN.
            interventionsInfo.registrationDate = maintenanceStepDAO?.getLastUpdateDate(vin)
            return interventionsInfo
        }
        return null
    }

    //Always local data
    override fun getLastUpdateMileage(vin: String): Long? {
        return maintenanceStepDAO?.getLastUpdateMileage(vin)
    }

    override suspend fun getO2XAllAlerts(vin: String?): ArrayList<AlertBO> {
        // A null DAO or a null result gives a new empty ArrayList, so callers never receive null.
        return o2XVehicleAlert?.getO2XAllAlerts(vin) ?: ArrayList()
    }

    private fun getLastUserOperations(
        email: String?,
        vin: String?,
        status: Int,
        alertCodeList: List<String?>?
    ): List<OperationBO> {
        // A null operationDAO gives a null list, which the filter turns into an empty list.
        val listOperations = operationDAO?.getListOperations(email, vin, status)
        return filterOperationsListByAlerts(listOperations, alertCodeList)
    }

    /**
     * For each numeric alert id, adds its value parsed as [Int] and written back as [String].
     * Then filters input [List] of [OperationBO] by comparing its [OperationBO.alerts] field
     * with duplicated list of alerts.
     *
     * @param operationBOs - input list of [OperationBO]s
     * @param alertIds - [List] of alert ids as [String] for filter
     * @return filtered [List] of [OperationBO]
     */
    private fun filterOperationsListByAlerts(
        operationBOs: List<OperationBO>?,
        alertIds: List<String?>?
    ): List<OperationBO> {
        if (null == operationBOs) {
            return emptyList()
        }
        // A null or empty alertIds list returns operationBOs unchanged, as the same list instance.
        if (alertIds?.isNotEmpty() == true) {
            // Each id is kept as given and also added in integer form, so "007" matches alerts
            // stored as "007" or as "7". A null or non-numeric id is kept only as given.
            val doubledAlertIds: MutableList<String?> = ArrayList(alertIds)
            for (alertId in alertIds) {
                alertId?.toIntOrNull()?.let { doubledAlertIds.add(it.toString()) }
            }
            val filteredList: MutableList<OperationBO> = ArrayList()
            for (operation in operationBOs) {
                // Collections.disjoint is true when the two lists share no element. For example,
                // with the filter ["007", "7"], alerts ["7", "12"] are kept and alerts ["12"] are
                // dropped. Once a filter applies, an operation with null alerts is always dropped.
                if (operation.alerts != null && !Collections.disjoint(operation.alerts, doubledAlertIds)) {
                    filteredList.add(operation)
                }
            }
            return filteredList
        }
        return operationBOs
    }

}
