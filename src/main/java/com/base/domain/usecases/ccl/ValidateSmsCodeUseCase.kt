/*
 * Validates an SMS code by passing it straight to the activation steps repository and returning
 * its Result unchanged.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class ValidateSmsCodeUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    suspend operator fun invoke(smsCode: String): Result<String> {
        return activationStepsRepository.validateSmsCode(smsCode)
    }
}
