/*
 * Validates a phone number by passing the SMS code and the number to the repository and returning
 * its result unchanged.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class ValidatePhoneNumberUseCase(private val activationStepsRepository: ActivationStepsRepository) {

    suspend operator fun invoke(smsCode: String, phoneNumber: String): Result<Unit> {
        return activationStepsRepository.validatePhoneNumber(smsCode, phoneNumber)
    }
}
