/*
 * Exposes the current app version from the shared-preference repository as a callable use case.
 */
package com.base.domain.usecases.whatsnew

import com.base.domain.repository.SharedPreferenceRepository

class GetCurrentApplicationVersionUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke() =
            sharedPreferenceRepository.getCurrentAppVersion()

}
