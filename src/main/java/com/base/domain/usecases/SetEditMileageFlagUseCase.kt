/*
 * Stores, through the shared-preference repository, whether the mileage was updated manually,
 * passing the flag through unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class SetEditMileageFlagUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(isMileageFlagUpdateManually: Boolean) = sharedPreferenceRepository.setMileageFlagUpdatedManually(isMileageFlagUpdateManually)
}
