/*
 * Creates a GetSelectedVinUseCase for Koin, wiring in the CarRepository that the scope resolves.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.GetSelectedVinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSelectedVinUseCaseDefinition : Function2<Scope, ParametersHolder, GetSelectedVinUseCase> {
    /**
     * The call throws from scope.get when no CarRepository definition is available.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetSelectedVinUseCase(
        scope.get<CarRepository>(),
    )
}
