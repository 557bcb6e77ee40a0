/*
 * Reports c_buddy eligibility of the selected car.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import javax.inject.Inject

class IsCBuddyEligibleUseCase @Inject constructor(
    private val carRepository: CarRepository
) {

    operator fun invoke() : Boolean{
        val car = carRepository.getSelectedCar()
        // No selected car or null protocolsEligibility gives false; otherwise protocolsEligibility
        // must contain "c_buddy".
        return car?.protocolsEligibility?.contains("c_buddy") == true
    }
}
