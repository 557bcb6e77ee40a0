/*
 * Answers come back in three ways: getMaintenanceDetails passes its result to a callback, the two
 * suspend calls return operation lists directly, and the Unit-returning calls such as the reloads
 * give nothing back, so what they fetch arrives through the bus passed to EventBusDataSource.
 */
package com.base.data.datasources

import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.SendingCarData
import com.base.framework.datasources.impl.EventBusDataSource
import de.greenrobot.event.EventBus

/**
 * Back-office user services whose answers come as EventBus events: the implementation registers
 * itself on the bus (registerBus) to receive them.
 */
abstract class BOUserServiceDataSource(bus: EventBus) : EventBusDataSource(bus) {
    abstract fun getMaintenanceDetails(callback: (ResultEvent<List<MaintenanceValues>>) -> Unit)
    abstract fun reloadUserContractBTA(codeSecure: String?)
    abstract fun reloadOrder(orderId: String?)
    abstract fun getAdvisorDealerReviewConfiguration(vin: String?, typeDealer: EnumTypeDealerMYM)
    abstract fun resetCacheForCar(vin: String)
    /**
     * Takes the same type, email and vin as getOperationListByType plus a nullable list of alert
     * codes.
     */
    abstract suspend fun getLastUserOperations(type: Int, filterAlertCodes: List<String>?, email: String?, vin: String?): List<OperationBO>
    abstract suspend fun getOperationListByType(type: Int, email: String?, vin: String?): List<OperationBO>
    abstract fun deleteOperations(email: String?, vin: String?)
    /**
     * Not suspend: it filters a list already in hand, and both arguments may be null.
     */
    abstract fun filterOperationsListByAlerts(operationBOs: List<OperationBO>?, alertCodes: List<String>?): List<OperationBO>
    abstract fun unregisterBus()
    abstract fun registerBus()
    abstract fun sendCarData(vin: String?, carData: SendingCarData?)
}

