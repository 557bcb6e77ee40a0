/*
 * Stores the given settings through the shared-preference repository, passing them straight to
 * setSettings without any checks.
 */
package com.base.domain.usecases

import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.repository.SharedPreferenceRepository

class SaveSettingsUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(settings: SettingsBO) {
        sharedPreferenceRepository.setSettings(settings)
    }
}
