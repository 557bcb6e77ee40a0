package com.base.domain.usecases

import com.base.domain.repository.UnitServiceRepository

/**
 * Records that the user changed the distance unit, so mileages are shown again in the new unit.
 */
class IsMileageUnitChangedUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(isChanged: Boolean) = unitServiceRepository.isUnitDistanceChanged(isChanged)
}
