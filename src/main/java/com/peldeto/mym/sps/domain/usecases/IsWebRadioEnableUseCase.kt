/*
 * Answers whether web radio is enabled by reading the flag from shared preferences; implements
 * IIsWebRadioEnableUseCase.
 */
package com.peldeto.mym.sps.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.sps.IIsWebRadioEnableUseCase

class IsWebRadioEnableUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) :
    IIsWebRadioEnableUseCase {

    override operator fun invoke(): Boolean {
        return sharedPreferenceRepository.isWebRadioEnable()
    }
}
