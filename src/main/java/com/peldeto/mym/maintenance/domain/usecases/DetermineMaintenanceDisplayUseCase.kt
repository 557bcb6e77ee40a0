/*
 * Chooses which maintenance view to show from intervention data and periodic-step data, and stores
 * that choice in shared preferences under the selected car's VIN.
 */
package com.peldeto.mym.maintenance.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.maintenance.model.MaintenanceDisplayType
import com.base.features.maintenance.model.MaintenanceDisplayType.MAINTENANCE_ERROR
import com.base.features.maintenance.model.MaintenanceDisplayType.MAINTENANCE_INTERVENTIONS
import com.base.features.maintenance.model.MaintenanceDisplayType.MAINTENANCE_PAS
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.rest.mapping.MaintenanceInterventionsInfo

class DetermineMaintenanceDisplayUseCase(
        private val sharedPreferenceRepository: SharedPreferenceRepository,
        private val carRepository: CarRepository
) {
    operator fun invoke(
            interventionData: MaintenanceInterventionsInfo?,
            pasData: MaintenanceBO?
    ): MaintenanceDisplayType {
        // Interventions take priority over steps: a non-empty interventions list picks
        // MAINTENANCE_INTERVENTIONS even when pasData also has steps, and a null interventionData
        // counts as empty.
        return if (interventionData?.interventions.isNullOrEmpty().not()) {
            sharedPreferenceRepository.setMaintenanceDisplayTypeForVin(carRepository.getSelectedCarVin(), MAINTENANCE_INTERVENTIONS.toString())
            MAINTENANCE_INTERVENTIONS
        } else if (pasData?.steps.isNullOrEmpty().not()) {
            sharedPreferenceRepository.setMaintenanceDisplayTypeForVin(carRepository.getSelectedCarVin(), MAINTENANCE_PAS.toString())
            MAINTENANCE_PAS
        } else {
            // Nothing is written to preferences in this case, so a type stored by an earlier call
            // for this VIN stays unchanged.
            MAINTENANCE_ERROR
        }
    }
}
