package com.base.domain.usecases

import com.base.domain.repository.CarRepository

/**
 * The VIN of the car the user selected ("" when there is none).
 */
class GetSelectedVinUseCase(private val carRepository: CarRepository) {
    operator fun invoke(): String = carRepository.getSelectedCarVin()
}
