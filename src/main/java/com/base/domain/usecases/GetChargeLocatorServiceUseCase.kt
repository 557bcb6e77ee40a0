/*
 * Returns the charge locator service parameters held by the shared preference repository, passing
 * its nullable result through unchanged.
 */
package com.base.domain.usecases

import com.base.domain.entities.ChargeLocatorServiceParam
import com.base.domain.repository.SharedPreferenceRepository

class GetChargeLocatorServiceUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): ChargeLocatorServiceParam? {
        return sharedPreferenceRepository.getChargeLocatorService()
    }
}
