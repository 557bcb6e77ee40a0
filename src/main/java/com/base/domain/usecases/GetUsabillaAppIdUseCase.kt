/*
 * Reads the Usabilla app id from shared preferences; a null from the repository passes through.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetUsabillaAppIdUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String? = sharedPreferenceRepository.getUsabillaAppId()
}
