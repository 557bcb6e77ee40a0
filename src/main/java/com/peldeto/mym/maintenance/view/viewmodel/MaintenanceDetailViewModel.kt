/*
 * Exposes maintenance detail screen state to the view. Tab changes and reads go straight to
 * MaintenanceDetailUseCase, so the selected tab is held there and not here. The brand flag is read
 * from GetCurrentBrandUseCase on each access.
 */
package com.peldeto.mym.maintenance.view.viewmodel

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceDetailUseCase

class MaintenanceDetailViewModel constructor(
    private val maintenanceDetailUseCase: MaintenanceDetailUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseActivityViewModel() {
    override fun onCleared() {
        super.onCleared()
    }

    fun setCurrentTab(tabNumber: Int) {
        maintenanceDetailUseCase.setCurrentTab(tabNumber)
    }

    fun getCurrentTabNumber() = maintenanceDetailUseCase.getCurrentTabNumber()

    val isCitroen get() = getCurrentBrandUseCase.isCitroen()
}
