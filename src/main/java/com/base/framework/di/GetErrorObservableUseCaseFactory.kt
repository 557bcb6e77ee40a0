/*
 * Supplies Koin with a GetErrorObservableUseCase, resolving its one dependency from the scope by
 * type and ignoring resolution parameters.
 */
package com.base.framework.di

import com.base.domain.usecases.GetErrorObservableUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetErrorObservableUseCaseFactory :
    (Scope, ParametersHolder) -> GetErrorObservableUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        GetErrorObservableUseCase(scope.get())
}
