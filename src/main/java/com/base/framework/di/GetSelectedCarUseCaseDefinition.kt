/*
 * Supplies a GetSelectedCarUseCase built on the car repository that the Koin scope resolves.
 */
package com.base.framework.di

import com.base.domain.usecases.GetSelectedCarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetSelectedCarUseCase] class for koin injection.
 *
 */
internal object GetSelectedCarUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetSelectedCarUseCase> {
    /**
     * Same wiring as the selected-car change observable definition: one carRepository lookup, with
     * the parameters ignored.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetSelectedCarUseCase(carRepository = _scope.get())
}
