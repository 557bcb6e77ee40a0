/*
 * Reads the vehicle courtesy flag straight from shared preferences; no default is applied, so the
 * nullable return leaves a missing value for the caller to handle.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.loyalty.usecases.IIsVehicleCourtesyEnabledUseCase

class IsVehicleCourtesyEnabledUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) :
    IIsVehicleCourtesyEnabledUseCase {
    override fun invoke(): Boolean? {
        return sharedPreferenceRepository.isVehicleCourtesyEnabled()
    }
}
