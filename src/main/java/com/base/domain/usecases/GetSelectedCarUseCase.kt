package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository

/**
 * The car the user selected, or null when there is none.
 */
class GetSelectedCarUseCase(private val carRepository: CarRepository) {
    operator fun invoke(): UserCarMYM? = carRepository.getSelectedCar()
}
