package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository
import kotlin.math.roundToLong

/**
 * A mileage typed in the user's distance unit, given back in km rounded to a whole number.
 */
class UnconvertedMileageUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(mileage: Float): Long = unitServiceRepository.getUnconvertedDistance(mileage).roundToLong()
}
