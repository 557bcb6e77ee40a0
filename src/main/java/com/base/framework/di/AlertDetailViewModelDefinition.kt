/*
 * Builds an AlertDetailViewModel for Koin, resolving its one dependency from the scope that calls
 * the definition.
 */
package com.base.framework.di

import com.base.domain.usecases.GetNewAlertsCountUseCase
import com.base.view.viewmodel.AlertDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object AlertDetailViewModelDefinition : (Scope, ParametersHolder) -> AlertDetailViewModel {

    /**
     * scope.get throws at resolution time if no definition for GetNewAlertsCountUseCase is loaded.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertDetailViewModel =
        AlertDetailViewModel(
            scope.get<GetNewAlertsCountUseCase>()
        )
}
