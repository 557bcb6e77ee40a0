/*
 * Builds a DebugTripsGeneratorActivityViewModel for Koin, supplying the use case that removes user
 * preferences.
 */
package com.base.framework.di

import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase
import com.base.view.viewmodel.DebugTripsGeneratorActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DebugTripsGeneratorActivityViewModelDefinition : Function2<Scope, ParametersHolder, DebugTripsGeneratorActivityViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DebugTripsGeneratorActivityViewModel {
        // The scope resolves RemoveUserPreferenceUseCase. If that type is not registered, get
        // throws and the ViewModel is not created.
        return DebugTripsGeneratorActivityViewModel(
            scope.get<RemoveUserPreferenceUseCase>()
        )
    }
}
