/*
 * Provides Koin with a UsabillaViewModel built from the use cases that supply the Usabilla app id
 * and form id.
 */
package com.base.framework.di

import com.base.domain.usecases.GetUsabillaAppIdUseCase
import com.base.domain.usecases.GetUsabillaFormIdUseCase
import com.base.view.viewmodel.UsabillaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object UsabillaViewModelDefinition : (Scope, ParametersHolder) -> UsabillaViewModel {

    /**
     * Both lookups run on every call, so each time this definition is resolved it builds a new
     * view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsabillaViewModel =
        UsabillaViewModel(
            scope.get<GetUsabillaAppIdUseCase>(),
            scope.get<GetUsabillaFormIdUseCase>()
        )
}
