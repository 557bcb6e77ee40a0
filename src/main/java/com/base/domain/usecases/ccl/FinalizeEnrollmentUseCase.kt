/*
 * Completes enrollment by handing the PIN straight to the repository and returning its result
 * untouched, without changing dispatcher.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

class FinalizeEnrollmentUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    suspend operator fun invoke(pinCode: String): Result<Unit> {
        return activationStepsRepository.finalizeEnrollment(pinCode)
    }
}
