package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository

/**
 * A mileage in km, given in the user's distance unit.
 */
class ConvertMileageUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(mileage: Float): Float = unitServiceRepository.getDistance(mileage)
}
