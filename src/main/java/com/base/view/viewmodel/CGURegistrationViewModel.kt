/*
 * Stores the current Unix time in seconds, as a string, under the caller's CGU preference key,
 * inside a coroutine.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.fragments.BaseFragmentViewModel
import java.util.Date

class CGURegistrationViewModel(private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase) :
    BaseFragmentViewModel() {

    fun storeCGUValidationDate(cguValidatedKey: String) {
        super.launch(viewModel = this) {
            // Dividing milliseconds by 1000 truncates to whole seconds, e.g. 12999 ms becomes 12.
            val now = Date().time / 1000
            updateUserPreferenceUseCase(preferenceKey = cguValidatedKey, now.toString())
        } // TODO : Handle error case
    }
}
