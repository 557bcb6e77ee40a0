/*
 * Reports whether the user's car is connected by delegating to the eligibility repository.
 */
package com.base.domain.usecases

import com.base.domain.repository.MymUserCarBOEligibilityRepository
import javax.inject.Inject

class IsCarConnectedUseCase @Inject constructor(
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository
) {
    operator fun invoke(): Boolean {
        return mymUserCarBOEligibilityRepository.isConnectedCar()
    }
}
