/*
 * Reads the accessories store URL synchronously from shared preferences, returned as a non-null
 * String.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetPLPAccessoriesStoreUrlUseCase(
    var sharedPreferenceRepository: SharedPreferenceRepository
){
    operator fun invoke(): String {
        return sharedPreferenceRepository.getAccessoriesStoreUrl()
    }
}
