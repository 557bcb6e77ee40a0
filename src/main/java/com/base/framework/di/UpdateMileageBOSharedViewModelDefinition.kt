/*
 * Builds an UpdateMileageBOSharedViewModel for Koin, handing it the
 * UpdateMileageBoObservableUseCase resolved from the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.UpdateMileageBoObservableUseCase
import com.base.view.viewmodel.UpdateMileageBOSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateMileageBOSharedViewModelDefinition : Function2<Scope, ParametersHolder, UpdateMileageBOSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateMileageBOSharedViewModel {
        // A missing definition for the use case makes scope.get throw, so the ViewModel is not
        // created.
        return UpdateMileageBOSharedViewModel(
            scope.get<UpdateMileageBoObservableUseCase>()
        )
    }
}
