/*
 * Exposes the PLP accessories flag from shared preferences through the
 * IIsPLPAccessoriesEnabledUseCase interface. The Boolean? result keeps null distinct from false
 * for callers.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.loyalty.usecases.IIsPLPAccessoriesEnabledUseCase

class IsPLPAccessoriesEnabledUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : IIsPLPAccessoriesEnabledUseCase {

    override operator fun invoke(): Boolean? =
        sharedPreferenceRepository.isPLPAccessoriesEnabled()

}
