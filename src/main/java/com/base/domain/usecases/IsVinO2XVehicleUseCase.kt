package com.base.domain.usecases

import com.base.domain.repository.CarRepository

/**
 * Whether the selected car is an O2X (AMI) car, that is eligible to "o2x".
 */
class IsVinO2XVehicleUseCase(
    private val carRepository: CarRepository,
    private val getSelectedCarUseCase: GetSelectedCarUseCase
) {
    operator fun invoke(): Boolean = getSelectedCarUseCase()?.isO2XEligible() == true

    /** Whether the car of this VIN is an O2X car. */
    suspend operator fun invoke(vin: String): Boolean =
        carRepository.isVehiclePresent(vin) && carRepository.getUserCar(vin)?.isO2XEligible() == true
}
