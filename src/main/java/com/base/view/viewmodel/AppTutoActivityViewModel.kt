/*
 * Passes a preference key and value to the update use case inside a launched coroutine; nothing
 * reports the outcome back to the caller.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.activities.BaseActivityViewModel

class AppTutoActivityViewModel(
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase
) : BaseActivityViewModel() {

    fun updateUserPreference(key: String, value: String) {
        launch {
            updateUserPreferenceUseCase(key, value)
        }
    }
}
