package com.base.framework.callback

import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedSuccessEvent

/**
 * Outcome of the removal of a maintenance the user had declared.
 */
interface PerformRemoveMaintenance {
    fun getRemoveMaintenanceSuccess(event: BORemoveMaintenancePerformedSuccessEvent)

    fun getRemoveMaintenanceError(event: BORemoveMaintenancePerformedErrorEvent)
}
