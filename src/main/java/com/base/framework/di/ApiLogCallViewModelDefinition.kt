/*
 * Supplies a Koin-shaped factory that builds a new ApiLogCallViewModel on each invoke, taking its
 * one ApiLogCallUseCase from the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ApiLogCallUseCase
import com.base.view.viewmodel.ApiLogCallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiLogCallViewModelDefinition :
    Function2<Scope, ParametersHolder, ApiLogCallViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ApiLogCallViewModel {
        return ApiLogCallViewModel(
            apiLogCallUseCase = scope.get<ApiLogCallUseCase>(),
        )
    }
}
