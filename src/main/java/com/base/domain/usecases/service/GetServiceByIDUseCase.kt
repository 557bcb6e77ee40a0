/*
 * Looks up a connected service by type for the selected car's VIN. The suspend entry point serves
 * coroutine callers, and a CompletableFuture wrapper serves callers outside coroutines.
 */
package com.base.domain.usecases.service

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SettingsRepository
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetServiceByIDUseCase(
    private val settingsRepository: SettingsRepository,
    private val carRepository: CarRepository
) {
    /**
     * Both the VIN read and the settings lookup run on the IO dispatcher, and the match flag is
     * forwarded unchanged.
     */
    suspend operator fun invoke(serviceType: String, isServiceIdMatch: Boolean = true) = withContext(Dispatchers.IO){
        settingsRepository.getServiceByIDAndVIN(serviceType, carRepository.getSelectedCarVin(), isServiceIdMatch)
    }

    fun invokeSuspend(serviceType: String, isServiceIdMatch: Boolean = true):
            CompletableFuture<ServicesConnectedBO?> {
        // Each call creates a new IO scope, and the returned future completes with invoke's result
        // or exception.
        return CoroutineScope(Dispatchers.IO).future {
            invoke(serviceType, isServiceIdMatch)
        }
    }
}
