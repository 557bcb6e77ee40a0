/*
 * Reports whether a car has an active BTA contract above level 1, using the given car or else the
 * selected one; with no car it returns false.
 */
package com.base.domain.usecases.bta

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasBTATrackingOrMappingUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(car: UserCarMYM? = null): Boolean = withContext(Dispatchers.IO) {
        (car ?: carRepository.getSelectedCar())?.let { userCar ->
            val contract = userRepository.getUserContract(userCar.vin, "bta")
            // A missing level counts as 0, so level 1 or null fails, while an active contract at
            // level 2 returns true.
            contract != null && contract.isBTAActive && (contract.level ?: 0) > 1
        } ?: false
    }
}
