package com.base.domain.usecases

import com.base.domain.repository.UnitServiceRepository

/**
 * A distance in km given in the user's distance unit.
 */
class GetMileageUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(distanceInKm: Float): Float = unitServiceRepository.getDistance(distanceInKm)
}
