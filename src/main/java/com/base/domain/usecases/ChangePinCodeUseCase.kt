/*
 * Changes the PIN code by passing the old and new PIN straight to the activation steps repository
 * and returning its Result unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class ChangePinCodeUseCase(
    private val activationStepsRepository: ActivationStepsRepository
) {
    suspend operator fun invoke(oldPin: String, newPin: String): Result<Unit> {
        return activationStepsRepository.changeCodePin(oldPin, newPin)
    }
}
