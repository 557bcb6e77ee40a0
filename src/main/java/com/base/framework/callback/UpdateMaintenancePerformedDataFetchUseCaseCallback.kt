package com.base.framework.callback

import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BOUpdateMaintenancePerformedSuccessEvent

/**
 * Outcome of a maintenance the user declared as done; getMileageError is told when the mileage
 * typed with it was refused.
 */
interface UpdateMaintenancePerformedDataFetchUseCaseCallback {
    fun getMaintenanceSuccess(eventsSendToCar: BOUpdateMaintenancePerformedSuccessEvent)

    fun getMaintenanceError(updateMaintenancePerformedErrorEvent: BOUpdateMaintenancePerformedErrorEvent)

    fun getMileageError(status: Boolean)
}
