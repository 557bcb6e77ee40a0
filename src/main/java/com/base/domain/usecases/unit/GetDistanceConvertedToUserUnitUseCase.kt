/*
 * Passes a distance to the unit service repository's getDistance and returns its float result
 * unchanged.
 */
package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository

class GetDistanceConvertedToUserUnitUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(distance: Float): Float {
        return unitServiceRepository.getDistance(distance)
    }
}
