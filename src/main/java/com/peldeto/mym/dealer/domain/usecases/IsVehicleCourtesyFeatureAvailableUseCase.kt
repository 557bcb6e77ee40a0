/*
 * Exposes the stored vehicle courtesy preference flag as a callable check and returns it
 * unchanged.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class IsVehicleCourtesyFeatureAvailableUseCase(var sharedPreferences: SharedPreferenceRepository) {

    operator fun invoke() = sharedPreferences.isVehicleCourtesyEnabled()
}
