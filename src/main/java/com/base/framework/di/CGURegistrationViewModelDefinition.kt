/*
 * Builds a CGURegistrationViewModel for Koin from the preference-update use case found in the
 * given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.viewmodel.CGURegistrationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CGURegistrationViewModelDefinition : Function2<Scope, ParametersHolder, CGURegistrationViewModel> {
    /**
     * params goes unused, so any values a caller passes at injection time have no effect on the
     * built ViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CGURegistrationViewModel {
        return CGURegistrationViewModel(
            scope.get<UpdateUserPreferenceUseCase>()
        )
    }
}
