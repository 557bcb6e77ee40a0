/*
 * Builds a GetSelectedCarChangeObservableUseCase that depends only on a car repository obtained
 * from Koin.
 */
package com.base.framework.di

import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetSelectedCarChangeObservableUseCase] class for koin injection.
 *
 */
internal object GetSelectedCarChangeObservableUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetSelectedCarChangeObservableUseCase> {
    /**
     * The car repository is resolved by the type of carRepository. Whether repeated invocations
     * share one instance depends on how this definition is registered, not on this code.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetSelectedCarChangeObservableUseCase(carRepository = _scope.get())
}
