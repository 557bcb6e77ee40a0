/*
 * Hands the privacy notification id to the shared preference repository to keep; any Int, zero or
 * negative included, passes unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class SetPrivacyNotificationIdUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(privacyNotificationId: Int) =
        sharedPreferenceRepository.setPrivacyNotificationId(privacyNotificationId)
}
