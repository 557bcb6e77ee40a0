/*
 * Forwards to ActivationStepsRepository.deleteAllEnrolledDevices and returns its Result unchanged,
 * so callers handle success or failure.
 */
package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class DeleteAllEnrolledDevicesUseCase(
    private val activationStepsRepository: ActivationStepsRepository
) {
    suspend operator fun invoke(): Result<Unit> =
        activationStepsRepository.deleteAllEnrolledDevices()
}
