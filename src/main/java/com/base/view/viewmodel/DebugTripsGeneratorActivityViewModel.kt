/*
 * Removes a stored user preference by key, running the removal use case inside launch and
 * returning nothing to the caller.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase
import com.base.view.activities.BaseActivityViewModel

class DebugTripsGeneratorActivityViewModel(
    private val removeUserPreferenceUseCase: RemoveUserPreferenceUseCase
) : BaseActivityViewModel() {

    fun removeUserPreference(key: String) {
        launch {
            removeUserPreferenceUseCase(key)
        }
    }
}
