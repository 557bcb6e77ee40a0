/*
 * Reports whether the signed-in user has a stored preference for the given CGU key, read by the
 * user's email on the IO dispatcher.
 */
package com.base.domain.usecases.utility

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsCGUValidatedUseCase(
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(cguKey: String?): Boolean =
        withContext(Dispatchers.IO) {
            val cguValidationDate =
                userPreferenceRepository.getUserPreference(userRepository.getUserEmail(), cguKey)
            // A null or empty stored value means not validated.
            cguValidationDate.isNullOrEmpty().not()
        }
}
