/*
 * Asks the repository to send an SMS code for resetting the PIN and returns its result as is.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class RequestSMSForResetPinUseCase(private val activationStepsRepository: ActivationStepsRepository) {

    suspend operator fun invoke(): Result<Unit> {
        return activationStepsRepository.requestSMSCodeForResetPin()
    }
}
