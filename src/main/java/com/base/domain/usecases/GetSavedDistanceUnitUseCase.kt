package com.base.domain.usecases

import com.base.domain.repository.UnitServiceRepository

/**
 * The distance unit the user chose (its short label).
 */
class GetSavedDistanceUnitUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(): String = unitServiceRepository.getDistanceUnit()
}
