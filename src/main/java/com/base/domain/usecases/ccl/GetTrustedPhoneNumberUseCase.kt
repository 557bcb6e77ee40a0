/*
 * Fetches the trusted phone number from the repository inside withContext(Dispatchers.IO), so the
 * call runs off the caller's dispatcher and its result comes back unchanged.
 */
package com.base.domain.usecases.ccl

import com.base.domain.repository.ActivationStepsRepository
import com.base.utils.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTrustedPhoneNumberUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    suspend operator fun invoke(): Result<String> {
        return withContext(Dispatchers.IO) {
            activationStepsRepository.getTrustedPhoneNumber()
        }
    }
}
