package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository
import kotlin.math.roundToInt

/**
 * A mileage in km, given in the user's distance unit, rounded to a whole number.
 */
class ConvertMileageUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(mileage: Long): Int = unitServiceRepository.getDistance(mileage.toFloat()).roundToInt()
}
