/*
 * Reads the stored flag from shared preferences on each call and caches nothing, so a changed
 * value shows up on the next call.
 */
package com.peldeto.mym.maintenance.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsMaintenancePerformedEnableUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    /**
     * Whether the country offers the performed-maintenance tab.
     */
    operator fun invoke(): Boolean = sharedPreferenceRepository.isMaintenancePerformedEnable()
}
