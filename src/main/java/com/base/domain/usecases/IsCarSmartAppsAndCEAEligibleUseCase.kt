/*
 * True only when a car is selected, Smart Apps is enabled in preferences, and that car is CEA
 * eligible.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.SharedPreferenceRepository
import javax.inject.Inject

class IsCarSmartAppsAndCEAEligibleUseCase @Inject constructor(
    private val carRepository: CarRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

     operator fun invoke(): Boolean {
         val car = carRepository.getSelectedCar() ?: return false
        // && short-circuits, so the CEA eligibility check runs only when Smart Apps is enabled.
        return sharedPreferenceRepository.isSmartAppsEnable()
                && mymUserCarBOEligibilityRepository.isCEAEligible(car)
    }
}
