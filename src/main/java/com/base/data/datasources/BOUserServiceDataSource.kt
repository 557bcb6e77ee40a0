package com.base.data.datasources

import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.SendingCarData

interface BOUserServiceDataSource {
    fun getMaintenanceDetails(callback: (ResultEvent<List<MaintenanceValues>>) -> Unit)
    fun reloadUserContractBTA(codeSecure: String?)
    fun reloadOrder(orderId: String)
    fun getAdvisorDealerReviewConfiguration(vin: String, typeDealer: EnumTypeDealerMYM)
    fun resetCacheForCar(vin: String)
    suspend fun getLastUserOperations(type: Int, filterAlertCodes: List<String>?, email: String?, vin: String?): List<OperationBO>
    suspend fun getOperationListByType(type: Int, email: String?, vin: String?): List<OperationBO>
    fun deleteOperations(email: String, vin: String)
    fun filterOperationsListByAlerts(operationBOs: List<OperationBO>?, alertCodes: List<String>?): List<OperationBO>
    fun unregisterBus()
    fun registerBus()
    fun sendCarData(vin: String, carData: SendingCarData)
}

