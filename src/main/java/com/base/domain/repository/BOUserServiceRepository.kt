package com.base.domain.repository

import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.base.domain.entities.ResultEvent

import com.base.domain.entities.EnumTypeDealerMYM
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.SendingCarData

/**
 * Most calls here are not suspending and return Unit, so the caller sees none of their results
 * through this interface. Only the two operation queries suspend and return lists.
 * filterOperationsListByAlerts works on a list the caller already holds. Its alertCodes may be
 * null, as may email, vin and most other parameters.
 */
interface BOUserServiceRepository {

    /**
     * send car data
     *
     * @param vin vin
     * @param carData user sending car data
     */
    fun sendCarData(vin: String?, carData: SendingCarData?)

    /**
     * reload order
     *
     * @param orderId orderId
     */
    fun reloadOrder(orderId: String?)

    /**
     * reload user contract BTA
     *
     * @param codeSecure
     */
    fun reloadUserContractBTA(codeSecure: String?)

    /**
     * get advisor dealer review configuration
     *
     * @param vin
     * @param typeDealer
     */
    fun getAdvisorDealerReviewConfiguration(vin: String?, typeDealer: EnumTypeDealerMYM)

    /**
     * get user operations by email by type
     *
     * @param type
     * @param email
     * @param vin
     * @return List<OperationBO>
     */
    suspend fun getOperationListByType(type: Int, email: String?, vin: String?): List<OperationBO>

    /**
     * get last operations by type
     *
     * @param type
     * @param filterAlertCodes
     * @param email
     * @param vin
     * @return List<OperationBO>
     */
    suspend fun getLastUserOperations(type: Int, filterAlertCodes: List<String>?, email: String?, vin: String?): List<OperationBO>

    /**
     * delete user operations by email & vin
     *
     * @param email
     * @param vin
     */
    fun deleteOperations(email: String?, vin: String?)

    /**
     * filter operations list by alert codes
     *
     * @param operationBOs
     * @param alertCodes
     *
     * @return List<OperationBO>
     */
    fun filterOperationsListByAlerts(operationBOs: List<OperationBO>?, alertCodes: List<String>?): List<OperationBO>

    /**
     * Reset cache data for a specific car.
     * @param vin: the vin of car
     */
    fun resetCacheForCar(vin: String)

    /**
     * Asks the back office for the maintenance windows and forced updates; callback gets them
     * once the answer arrives (registerBus must have been called).
     */
    fun getMaintenanceDetails(callback: (ResultEvent<List<MaintenanceValues>>) -> Unit)

    fun registerBus()

    fun unregisterBus()
}
