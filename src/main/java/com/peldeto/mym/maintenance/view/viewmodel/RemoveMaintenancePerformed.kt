package com.peldeto.mym.maintenance.view.viewmodel

import com.base.framework.callback.PerformRemoveMaintenance
import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedErrorEvent
import com.peldeto.bouser.mym.event.BORemoveMaintenancePerformedSuccessEvent

/**
 * Removes a performed maintenance through the view model's use case and posts the outcome into
 * its removeMaintenancePerformedSuccess / removeMaintenancePerformedError live data.
 * Nothing is requested while the email, VIN or step is missing.
 */
internal suspend fun removeMaintenancePerformedCoroutine(
    email: String?,
    vin: String?,
    stepBO: AbstractMaintenanceBO?,
    viewModel: MaintenanceViewModel
) {
    if (email == null || vin == null || stepBO == null) return
    viewModel.maintenanceUseCase.removeMaintenancePerformed(email, vin, stepBO, object : PerformRemoveMaintenance {
        override fun getRemoveMaintenanceSuccess(event: BORemoveMaintenancePerformedSuccessEvent) {
            viewModel._removeMaintenancePerformedSuccess.postValue(event)
        }

        override fun getRemoveMaintenanceError(event: BORemoveMaintenancePerformedErrorEvent) {
            viewModel._removeMaintenancePerformedError.postValue(event)
        }
    })
}
