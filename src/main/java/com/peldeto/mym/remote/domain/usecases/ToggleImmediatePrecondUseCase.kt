/*
 * Forwards one Boolean to the repository's preconditioning toggle and returns its result
 * unchanged.
 */
package com.peldeto.mym.remote.domain.usecases

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

/**
 * Starts (startNow) or stops the immediate preconditioning.
 */
class ToggleImmediatePrecondUseCase(
    private val remoteCommandRepository: RemoteCommandRepository
) {
    /**
     * Suspends until the repository call returns.
     */
    suspend operator fun invoke(startNow: Boolean) = remoteCommandRepository.toggleImmediatePrecond(startNow)
}
