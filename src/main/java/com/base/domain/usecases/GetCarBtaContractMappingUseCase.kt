/*
 * Maps cars to their "bta" contract on the IO dispatcher. It looks up either just the selected car
 * or every car listed for the user's email. Cars with no contract are left out, so the map may be
 * empty. invokeSuspend runs the same work for callers that cannot suspend.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetCarBtaContractMappingUseCase(
    val carRepository: CarRepository,
    val userRepository: UserRepository
) {
    suspend operator fun invoke(forSelectedCar: Boolean): Map<UserCarMYM, UserContractBOMyM> {
        return withContext(Dispatchers.IO) {
            val carContracts = mutableMapOf<UserCarMYM, UserContractBOMyM>()
            if (forSelectedCar) {
                carRepository.getSelectedCar()?.let { car ->
                    userRepository.getUserContract(car.vin, BTA_PRODUCT)?.let { carContracts[car] = it }
                }
            } else {
                carRepository.listUserCars(userRepository.getUserEmail()).forEach {
                    userRepository.getUserContract(it.vin, BTA_PRODUCT)?.let { contract -> carContracts[it] = contract }
                }
            }

            carContracts
        }
    }

    /**
     * Each call builds a new CoroutineScope and does not keep it; the future completes with the
     * map from invoke, or exceptionally if it throws.
     */
    fun invokeSuspend(forSelectedCar: Boolean): CompletableFuture<Map<UserCarMYM, UserContractBOMyM>> =
        CoroutineScope(Dispatchers.IO).future {
            invoke(forSelectedCar)
        }

    companion object {
        private const val BTA_PRODUCT = "bta"
    }
}
