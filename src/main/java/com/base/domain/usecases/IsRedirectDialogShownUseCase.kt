/*
 * Reads the user's "PREF_REDIRECT_MYDS_DIALOG" preference on the IO dispatcher and returns true
 * only when it is exactly "true". In that case it also sets the preference to "false", so the
 * dialog is reported once.
 */
package com.base.domain.usecases

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsRedirectDialogShownUseCase(
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val pref = userPreferenceRepository.getUserPreference(
            userRepository.getUserEmail(),
            "PREF_REDIRECT_MYDS_DIALOG"
        )
        // Any other value, including null or "false", returns false without writing anything.
        if (pref == "true") {
            userPreferenceRepository.updateUserPreference(
                userRepository.getUserEmail(),
                "PREF_REDIRECT_MYDS_DIALOG",
                "false"
            )
            return@withContext true
        }
        return@withContext false
    }
}
