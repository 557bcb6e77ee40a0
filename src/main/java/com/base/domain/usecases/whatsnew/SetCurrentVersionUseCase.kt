/*
 * Stores the given version string as the current version through the shared-preference repository.
 */
package com.base.domain.usecases.whatsnew

import com.base.domain.repository.SharedPreferenceRepository

class SetCurrentVersionUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(currentVersion: String) {
        sharedPreferenceRepository.setCurrentVersion(currentVersion)
    }

}
