/*
 * Returns the settings repository's reset-button flag as is, adding no logic of its own.
 */
package com.base.domain.usecases

import com.base.domain.repository.SettingsRepository

class IsResetButtonEnableUseCase(
    private val settingsRepository: SettingsRepository
) {
    operator fun invoke(): Boolean {
        return settingsRepository.isResetButtonEnable()
    }
}
