package com.base.domain.usecases

import com.base.domain.repository.CarRepository

/**
 * Whether the selected car is eligible to a service family; BSRF is the remote software update
 * of the car ("bsrf" in its eligibilities).
 */
class EligilityUseCase(private val carRepository: CarRepository) {
    fun isBsfrEligible(): Boolean =
        carRepository.getSelectedCar()?.protocolsEligibility?.contains(BSRF) == true

    private companion object {
        const val BSRF = "bsrf"
    }
}
