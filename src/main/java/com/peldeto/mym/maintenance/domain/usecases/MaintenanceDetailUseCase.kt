package com.peldeto.mym.maintenance.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

/**
 * Remembers which maintenance tab (0 to do, 1 performed) the detail screen belongs to, so the
 * maintenance screen comes back on it.
 */
class MaintenanceDetailUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    fun setCurrentTab(tabNumber: Int) {
        sharedPreferenceRepository.setCurrentMaintenanceTab(tabNumber)
    }

    fun getCurrentTabNumber(): Int = sharedPreferenceRepository.getCurrentMaintenanceTab()
}
