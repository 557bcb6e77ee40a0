package com.base.domain.usecases.dashboard

import com.base.domain.repository.UnitServiceRepository

/**
 * A distance in km, rounded, in the user's distance unit.
 */
class GetDistanceToMiUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(distance: Float): Long = unitServiceRepository.getConvertedMI(distance)
}
