package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Starts the charge now (startNow) or sets it back to deferred charging.
 */
class SwitchChargeUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    suspend operator fun invoke(startNow: Boolean) = remoteCommandRepository.switchCharge(startNow)
}
