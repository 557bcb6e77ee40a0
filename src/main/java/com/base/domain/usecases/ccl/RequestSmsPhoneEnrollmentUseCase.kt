/*
 * Asks the repository to send the SMS code for phone enrolment and returns its result without
 * further handling.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class RequestSmsPhoneEnrollmentUseCase(private val activationStepsRepository: ActivationStepsRepository) {

    suspend operator fun invoke(): Result<Unit> {
        return activationStepsRepository.requestSMSCodeForPhoneEnrolment()
    }
}
