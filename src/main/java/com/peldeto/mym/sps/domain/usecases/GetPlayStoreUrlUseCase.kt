/*
 * Reads the stored Play Store URL from shared preferences; the result may be null.
 */
package com.peldeto.mym.sps.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetPlayStoreUrlUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String? {
            return  sharedPreferenceRepository.getPlayStoreUrl()
    }
}
