package com.base.framework.callback

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.event.BOSendCarDataSuccessEvent

/**
 * Outcome of the car data sent to the back office for the maintenance plan.
 */
interface MaintenanceCarDataFetchCallback {
    fun getMaintenanceSuccess(response: BOSendCarDataSuccessEvent)

    fun getMaintenanceError(success: Int?)

    /** Hands a result to getMaintenanceSuccess or, with its error code, to getMaintenanceError. */
    fun getMaintenanceCarData(result: ResultEvent<BOSendCarDataSuccessEvent?>) {
        when (result) {
            is ResultEvent.Success -> result.value?.let { getMaintenanceSuccess(it) }
            is ResultEvent.Failure -> getMaintenanceError(result.errorCode)
        }
    }
}
