package com.base.domain.usecases

import com.base.domain.repository.UnitServiceRepository

/**
 * A distance in the user's distance unit, given back in km.
 */
class GetDistanceToKmUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(distance: Float): Float = unitServiceRepository.getUnconvertedDistance(distance)
}
