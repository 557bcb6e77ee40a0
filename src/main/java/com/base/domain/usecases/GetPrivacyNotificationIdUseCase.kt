/*
 * Reads the privacy notification id kept in shared preferences and returns it as an Int.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetPrivacyNotificationIdUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Int = sharedPreferenceRepository.getPrivacyNotificationId()
}
