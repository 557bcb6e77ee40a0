/*
 * Returns the user's email from its use case, with null mapped to an empty string.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.GetUserEmailUseCase
import com.base.view.fragments.BaseFragmentViewModel

class ResetButtonConfirmationFragmentViewModel(
    private val getUserEmailUseCase: GetUserEmailUseCase
): BaseFragmentViewModel() {
    fun getUserEmail(): String = getUserEmailUseCase().orEmpty()
}
