/*
 * Records that the user closed the promoted services banner for the selected vehicle, keyed by the
 * VIN read at call time.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class SaveUserClosedPromotedServiceCardUseCase(
        private val sharedPreferenceRepository: SharedPreferenceRepository,
        private val getSelectedVinUseCase: GetSelectedVinUseCase
) {

    operator fun invoke() {
        val vin = getSelectedVinUseCase.invoke()
        sharedPreferenceRepository.saveUserClosedPromotedServicesBanner(vin)
    }
}
