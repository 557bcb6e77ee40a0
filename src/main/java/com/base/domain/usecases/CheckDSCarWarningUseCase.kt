/*
 * Runs on the IO dispatcher and, when the warning list contains 106, writes the redirect dialog
 * preference for the current user's email only if the lookup found nothing stored.
 */
package com.base.domain.usecases

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckDSCarWarningUseCase(
    val userPreferenceRepository: UserPreferenceRepository,
    val userRepository: UserRepository
) {

    /**
     * A null list, an empty list or one without 106 returns without calling either repository.
     */
    suspend operator fun invoke(warnings: List<Int>?) = withContext(Dispatchers.IO) {
        // Warning 106 enables the MyDS redirect dialog preference once, if it is not set yet
        if (warnings?.contains(106) == true) {
            val userPreference = userPreferenceRepository.getUserPreference(
                userRepository.getUserEmail(),
                "PREF_REDIRECT_MYDS_DIALOG"
            )
            if (userPreference == null) {
                // The email is fetched again for this write instead of reusing the one from the
                // read.
                userPreferenceRepository.updateUserPreference(
                    userRepository.getUserEmail(),
                    "PREF_REDIRECT_MYDS_DIALOG",
                    "true"
                )
            }

        }
    }
}
