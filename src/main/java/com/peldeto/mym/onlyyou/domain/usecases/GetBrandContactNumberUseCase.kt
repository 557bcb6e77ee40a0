/*
 * Supplies the brand assistance phone number by reading it synchronously from the
 * shared-preference repository, without suspending or switching dispatcher.
 */
package com.peldeto.mym.onlyyou.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.loyalty.usecases.IGetBrandContactNumberUseCase

class GetBrandContactNumberUseCase (
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : IGetBrandContactNumberUseCase {
    override operator fun invoke(): String {
        return sharedPreferenceRepository.getAssistanceBrandPhone()
    }
}
