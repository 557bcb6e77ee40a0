/*
 * Returns the connected insurance quote URL stored in the shared preference repository, as a
 * non-null string.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetConnectedInsuranceQuoteUrlUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(): String {
        return sharedPreferenceRepository.getConnectedInsuranceQuoteUrl()
    }
}
