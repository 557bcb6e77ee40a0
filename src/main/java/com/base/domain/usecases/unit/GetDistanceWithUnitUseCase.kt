/*
 * Formats a distance as text through the repository's getDistanceMIWithUnit when it is above zero;
 * zero, negative or NaN input yields a plain dash.
 */
package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository

class GetDistanceWithUnitUseCase(private val unitServiceRepository: UnitServiceRepository) {
    operator fun invoke(distance: Float): String {
        return when (distance > 0) {
            true -> unitServiceRepository.getDistanceMIWithUnit(distance)
            false -> "-"
        }
    }
}
