/*
 * Formats a fuel autonomy distance as text, using the unit repository for a converted value with
 * its unit, or getRoundedDistance alone when no unit is wanted.
 */
package com.base.domain.usecases

import com.base.domain.repository.UnitServiceRepository
import com.base.utils.getRoundedDistance

class GetRoundedDistanceUseCase(private val unitServiceRepository: UnitServiceRepository) {

    operator fun invoke(fuelAutonomy: Float, isUnitNeeded: Boolean): String {
        return if (isUnitNeeded) {
            unitServiceRepository.getRoundedDistanceWithUnitConverted(fuelAutonomy)
        } else {
            getRoundedDistance(fuelAutonomy).toString()
        }
    }
}
