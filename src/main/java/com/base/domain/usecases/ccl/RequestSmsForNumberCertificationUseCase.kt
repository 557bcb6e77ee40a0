/*
 * Asks the repository to send an SMS code to the given phone number for certifying it, returning
 * its result unchanged.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class RequestSmsForNumberCertificationUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    suspend operator fun invoke(phoneNumber: String): Result<Unit> {
        return activationStepsRepository.requestSmsCodeForNumberCertification(phoneNumber)
    }
}
