/*
 * Reads the id for keep track that shared preferences hold under the VIN returned by
 * GetSelectedVinUseCase; the result may be null.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetIdForKeepTrackUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val selectedVinUseCase: GetSelectedVinUseCase
) {
    operator fun invoke(): String? {
        return sharedPreferenceRepository.getIdForKeepTrack(selectedVinUseCase.invoke())
    }
}
