/*
 * Updates the trusted phone number by passing the SMS code and number, in that order, to the
 * repository and returning its result.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class UpdateTrustedPhoneNumberUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    suspend operator fun invoke(smsCode: String, phoneNumber: String): Result<Unit> {
        return activationStepsRepository.updateTrustedPhoneNumber(smsCode, phoneNumber)
    }
}
