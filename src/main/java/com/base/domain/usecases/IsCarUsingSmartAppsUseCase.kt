/*
 * Decides whether a car uses smart apps. V1 compatibility is the starting point, a car that is
 * also BTA-compatible qualifies only when it is not using BTA, and CEA eligibility excludes the
 * car in every case. invokeSuspend exposes the same check as a CompletableFuture.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class IsCarUsingSmartAppsUseCase(
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(car: UserCarMYM? = null): Boolean = withContext(Dispatchers.IO) {
        val selectedCar = car ?: carRepository.getSelectedCar() ?: return@withContext false
        var isSmartAppsEligible = selectedCar.isSmartAppsV1Compatible()

        // Example: a car compatible with both that uses BTA gives !true, so false, while one not
        // using BTA stays true. The resolved car is passed on so the BTA check does not resolve it
        // again.
        if (selectedCar.isBTACompatible() && selectedCar.isSmartAppsV1Compatible()) {
            val isConnectivityEligible = !isCarUsingBTAUseCase(selectedCar)
            isSmartAppsEligible = isConnectivityEligible
        }

        // Smart apps and CEA are mutually exclusive: a CEA eligible car does not use smart apps
        isSmartAppsEligible && !MymUserCarBOEligibility.isCEAEligible(selectedCar.toMMX() as UserCarBO)
    }

    fun invokeSuspend(car: UserCarMYM? = null): CompletableFuture<Boolean> {
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.future {
            invoke(car)
        }
    }
}
