/*
 * Runs the repository's contract reset for one VIN on the IO dispatcher and returns its
 * ResultEvent unchanged, so callers can suspend without blocking their own thread.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.ResetButtonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase pour réinitialiser un véhicule aux services connectés
 */
class ResetContractForVehicleUseCase(
    private val resetButtonRepository: ResetButtonRepository
) {

    suspend operator fun invoke(vin: String): ResultEvent<Unit> {
        return withContext(Dispatchers.IO) {
            resetButtonRepository.resetContractForVehicle(vin)
        }
    }
}
