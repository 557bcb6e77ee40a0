/*
 * Returns the PLP terms-and-conditions URL read synchronously from shared preferences. The result
 * is nullable, so callers must handle null.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetPLPTermsAndConditionsUrlUseCase(
    var sharedPreferenceRepository: SharedPreferenceRepository
){
    operator fun invoke(): String? {
        return sharedPreferenceRepository.getPLPTermsAndConditionsUrl()
    }
}
