/*
 * Resets the PIN by passing the new PIN and the received SMS code to the repository, returning its
 * result.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class ResetCodePinUseCase(private val activationStepsRepository: ActivationStepsRepository) {

    suspend operator fun invoke(newPin: String, smsCode: String): Result<Unit> {
        return activationStepsRepository.resetPin(newPin, smsCode)
    }
}
