/*
 * Exposes BOUserServiceDataSource to the domain layer, forwarding each call with its arguments
 * unchanged. The suspend methods return operation lists directly rather than inside a ResultEvent.
 * The reload, reset, delete, send and dealer-configuration calls return nothing. Maintenance
 * details come back through a callback instead of a return value.
 */
package com.base.data.repositories.impl

import com.base.domain.entities.ResultEvent

import com.peldeto.bouser.mym.bo.MaintenanceValues

import com.base.data.datasources.BOUserServiceDataSource
import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.repository.BOUserServiceRepository
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.SendingCarData

class BOUserServiceRepositoryImpl(
    private val boUserServiceDataSource: BOUserServiceDataSource
) : BOUserServiceRepository {

    /**
     * filterAlertCodes, email and vin may each be null; type is a plain Int passed through.
     */
    override suspend fun getLastUserOperations(
        type: Int,
        filterAlertCodes: List<String>?,
        email: String?,
        vin: String?
    ): List<OperationBO> {
        return boUserServiceDataSource.getLastUserOperations(type, filterAlertCodes, email, vin)
    }

    /**
     * Returns Unit, so no configuration is handed back to the caller here.
     */
    override fun getAdvisorDealerReviewConfiguration(vin: String?, typeDealer: EnumTypeDealerMYM) {
        boUserServiceDataSource.getAdvisorDealerReviewConfiguration(vin, typeDealer)
    }

    /**
     * Not suspend; both inputs may be null, yet the result is always a non-null list.
     */
    override fun filterOperationsListByAlerts(
        operationBOs: List<OperationBO>?,
        alertCodes: List<String>?
    ): List<OperationBO> {
       return boUserServiceDataSource.filterOperationsListByAlerts(operationBOs,alertCodes)
    }

    override suspend fun getOperationListByType(type: Int, email : String? , vin : String?): List<OperationBO> {
        return boUserServiceDataSource.getOperationListByType(type, email, vin)
    }

    override fun reloadUserContractBTA(codeSecure: String?) {
        boUserServiceDataSource.reloadUserContractBTA(codeSecure)
    }

    override fun resetCacheForCar(vin: String) {
        boUserServiceDataSource.resetCacheForCar(vin)
    }

    override fun deleteOperations(email : String? , vin : String?) {
        boUserServiceDataSource.deleteOperations(email, vin)
    }

    override fun reloadOrder(orderId: String?) {
      boUserServiceDataSource.reloadOrder(orderId)
    }

    override fun sendCarData(vin : String?, carData: SendingCarData?) {
        boUserServiceDataSource.sendCarData(vin, carData)
    }

    /**
     * The caller receives the outcome, success or failure, as a ResultEvent in the callback; the
     * expression body passes through whatever the data source returns.
     */
    override fun getMaintenanceDetails(callback: (ResultEvent<List<MaintenanceValues>>) -> Unit) =
        boUserServiceDataSource.getMaintenanceDetails(callback)

    /**
     * Expression body, so the data source's return value passes straight through.
     */
    override fun registerBus() = boUserServiceDataSource.registerBus()

    override fun unregisterBus() = boUserServiceDataSource.unregisterBus()
}
