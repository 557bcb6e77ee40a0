package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository

/**
 * A mileage typed in the user's distance unit, given back in km.
 */
class UnconvertedMileageUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(mileage: Float): Float = unitServiceRepository.getUnconvertedDistance(mileage)
}
