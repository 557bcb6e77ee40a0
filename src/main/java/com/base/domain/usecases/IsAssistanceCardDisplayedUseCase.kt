/*
 * Decides whether the assistance card is shown. RSA being enabled in preferences is enough, and
 * otherwise a non-empty stored brand assistance phone number is required, with each check logged.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.logger.MyMLogger
import javax.inject.Inject

class IsAssistanceCardDisplayedUseCase @Inject constructor(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): Boolean {
        val isRSAEnable = sharedPreferenceRepository.isAssistanceRsaEnable()
        MyMLogger.i("is Assistance Rsa enabled - $isRSAEnable")

        // are RSA enabled ?
        if (isRSAEnable) return true

        // do we have any phone available
        val isPhoneNumber = sharedPreferenceRepository.getAssistanceBrandPhone().isNotEmpty()
        MyMLogger.i("is assistance phone number available - $isPhoneNumber")

        // An empty phone string gives false.
        return isPhoneNumber
    }
}
