/*
 * Picks a contract's update type. It gives NONE with no selected car, BTA unless the car lists
 * bsrf, and otherwise BSRF_WITH_OTA or BSRF_ONLY depending on the status reason.
 */
package com.base.domain.usecases.remote

import com.base.domain.entities.UpdateType
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository

class GetRemoteUpdateTypeUseCase(private val carRepository: CarRepository) {

    operator fun invoke(contract: UserContractBOMyM): UpdateType {
        val statusReason = contract.statusReason
        val selectedCar = carRepository.getSelectedCar()
            ?: return UpdateType.NONE

        // A null eligibility list also gives BTA, because the safe call yields null, which is not
        // true.
        if (selectedCar.protocolsEligibility?.contains("bsrf") != true) {
            return UpdateType.BTA
        }
        return when {
            statusReason.equals("ota", true) -> UpdateType.BSRF_WITH_OTA
            else -> UpdateType.BSRF_ONLY
        }
    }
}
