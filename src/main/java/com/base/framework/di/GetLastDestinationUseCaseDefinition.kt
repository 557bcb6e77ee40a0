/*
 * Koin factory function producing a GetLastDestinationUseCase from a SendToNavRepository and a
 * CarRepository looked up in the current scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SendToNavRepository
import com.base.domain.usecases.GetLastDestinationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLastDestinationUseCaseDefinition : Function2<Scope, ParametersHolder, GetLastDestinationUseCase> {
    /**
     * Both dependencies are resolved on every invoke, and the constructor runs each time, so every
     * call yields a new use case object.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetLastDestinationUseCase(
        scope.get<SendToNavRepository>(),
        scope.get<CarRepository>(),
    )
}
