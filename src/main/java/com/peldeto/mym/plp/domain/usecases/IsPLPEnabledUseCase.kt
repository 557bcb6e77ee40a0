/*
 * Reads the PLP enabled flag synchronously from shared preferences. A null result is passed
 * through rather than turned into false.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.loyalty.usecases.IIsPLPEnabledUseCase

class IsPLPEnabledUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : IIsPLPEnabledUseCase {

    override operator fun invoke(): Boolean? =
        sharedPreferenceRepository.isPLPEnabled()

}
