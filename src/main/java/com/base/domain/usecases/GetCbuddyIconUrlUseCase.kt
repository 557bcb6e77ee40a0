/*
 * Reads the cbuddy icon URL through the shared preference repository, passing a null straight
 * through.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetCbuddyIconUrlUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): String? {
        return sharedPreferenceRepository.getCbuddyIconUrl()
    }
}
