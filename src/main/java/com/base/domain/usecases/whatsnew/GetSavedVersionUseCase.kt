/*
 * Returns the saved version string, or null when the repository holds none.
 */
package com.base.domain.usecases.whatsnew

import com.base.domain.repository.SharedPreferenceRepository

class GetSavedVersionUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(): String? =
        sharedPreferenceRepository.getSavedVersion()

}
