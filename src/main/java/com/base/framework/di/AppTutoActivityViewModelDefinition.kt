/*
 * Builds an AppTutoActivityViewModel for Koin, pulling its one preference-update use case from the
 * given scope and ignoring the parameters holder.
 */
package com.base.framework.di

import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.viewmodel.AppTutoActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppTutoActivityViewModelDefinition : Function2<Scope, ParametersHolder, AppTutoActivityViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppTutoActivityViewModel {
        // If the scope has no definition for the use case, scope.get throws, so creation fails
        // instead of passing null.
        return AppTutoActivityViewModel(
            scope.get<UpdateUserPreferenceUseCase>()
        )
    }
}
