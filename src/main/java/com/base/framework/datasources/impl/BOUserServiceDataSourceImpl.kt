/*
 * Adapts BOUserService to the BOUserServiceDataSource contract. Most calls forward straight to the
 * service, filling in the user email and the selected car VIN from the DB data sources, while
 * operation lists come from OperationDAO. Maintenance details are asynchronous:
 * getMaintenanceDetails stores a callback and triggers the service, and the answer arrives later
 * as a success or error event on the EventBus. The onEvent handlers receive that event and invoke
 * the stored callback. The handlers only receive events while this object is registered, so
 * registerBus must be called before the request and unregisterBus when finished.
 */
package com.base.framework.datasources.impl

import android.content.Context

import com.base.data.datasources.BOUserServiceDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.MaintenanceValues
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.SendingCarData
import com.peldeto.bouser.mym.dao.OperationDAO
import com.peldeto.bouser.mym.event.MaintenanceDetailsErrorEvent
import com.peldeto.bouser.mym.event.MaintenanceDetailsSuccessEvent
import com.peldeto.bouser.mym.impl.service.BOUserService

import de.greenrobot.event.EventBus

class BOUserServiceDataSourceImpl(private val context: Context,
                                  private val bOUserService: BOUserService,
                                  private val dbUserDataSource: DBUserDataSource,
                                  private val dbCarDataSource: DBCarDataSource,
                                  private val operationDAO: OperationDAO,
                                  bus: EventBus) : BOUserServiceDataSource(bus) {

    /**
     * Holds the list from the most recent success event, so it stays null until the first success
     * arrives.
     */
    var maintenanceDetailsResponseBO: List<MaintenanceValues>? = null
    /**
     * Only one callback is held, so a second getMaintenanceDetails call replaces the first and the
     * earlier caller is never notified. It is not cleared after use, so any later maintenance
     * event reaches it again.
     */
    private var maintenanceDetailsCallback: ((ResultEvent<List<MaintenanceValues>>) -> Unit)? = null

    /**
     * Returns at once; the result comes through the callback when one of the onEvent handlers
     * fires.
     */
    override fun getMaintenanceDetails(callback: (ResultEvent<List<MaintenanceValues>>) -> Unit) {
        maintenanceDetailsCallback = callback
        // Call webservice
        bOUserService.getMaintenanceDetails()
    }

    /**
     * Email and VIN are read from the DB data sources at call time, so they follow whichever user
     * and car are current then.
     */
    override fun reloadUserContractBTA(codeSecure: String?) {
        bOUserService.run {
            reloadUserContractBTA(dbUserDataSource.getUserEmail(), dbCarDataSource.getSelectedCarVin(), codeSecure)
        }
    }

    override fun reloadOrder(orderId: String?) {
        bOUserService.run {
            reloadOrder(dbUserDataSource.getUserEmail(), orderId)
        }
    }

    @Suppress("unused")
    fun onEvent(success: MaintenanceDetailsSuccessEvent) {
        // The stored field may be null, but orEmpty gives the callback an empty list in that case
        // rather than null.
        maintenanceDetailsResponseBO = success.list.maintenance
        val successEvent = ResultEvent.Success(maintenanceDetailsResponseBO.orEmpty())
        maintenanceDetailsCallback?.invoke(successEvent)
    }

    @Suppress("unused")
    fun onEvent(error: MaintenanceDetailsErrorEvent) {
        // The failure keeps the service's own error code so callers can tell error kinds apart.
        val failureEvent = ResultEvent.Failure<List<MaintenanceValues>>(error.errorCode)
        maintenanceDetailsCallback?.invoke(failureEvent)
    }

    override fun getAdvisorDealerReviewConfiguration(vin: String?, typeDealer: EnumTypeDealerMYM) {
        bOUserService.getAdvisorDealerReviewConfiguration(vin, typeDealer.toMMX())
    }

    override fun resetCacheForCar(vin: String) {
        bOUserService.resetCacheForCar(context, vin)
    }

    /**
     * Works in two steps: it loads the stored operations of the given type for this email and VIN,
     * then passes them with filterAlertCodes to the service, which builds the returned list.
     */
    override suspend fun getLastUserOperations(type: Int,
                                               filterAlertCodes: List<String>?,
                                               email: String?,
                                               vin: String?): List<OperationBO> {
        val operations = getOperationListByType(type, email, vin)
        return bOUserService.getLastUserOperations(operations, filterAlertCodes)
    }

    override suspend fun getOperationListByType(type: Int, email: String?, vin: String?): List<OperationBO> {
        return operationDAO.getListOperations(email, vin, type)
    }

    override fun deleteOperations(email: String?, vin: String?) {
        operationDAO.delete(email, vin)
    }


    override fun filterOperationsListByAlerts(operationBOs: List<OperationBO>?, alertCodes: List<String>?): List<OperationBO> {
        return bOUserService.filterOperationsListByAlerts(operationBOs, alertCodes)
    }

    /**
     * Delegates to the base class, which was given the bus in the constructor; it stops the
     * onEvent handlers from being called.
     */
    override fun unregisterBus() {
        super.unregister()
    }

    /**
     * Must be called before getMaintenanceDetails, or the result events are never delivered to
     * this object.
     */
    override fun registerBus() {
        super.register()
    }

    override fun sendCarData(vin: String?, carData: SendingCarData?) {
        bOUserService.sendCarData(vin, carData)
    }
}
