/*
 * Asks the shared preference repository whether a given CGU validation date, which may be null,
 * calls for revalidation.
 */
package com.base.domain.usecases.utility

import com.base.domain.repository.SharedPreferenceRepository

class NeedCGURevalidationUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
) {

    operator fun invoke(cguValidationDate: String?): Boolean {
        return sharedPreferenceRepository.needCGURevalidation(cguValidationDate)
    }
}
