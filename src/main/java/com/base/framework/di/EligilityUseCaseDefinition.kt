/*
 * Wires EligilityUseCase for Koin with the CarRepository resolved from the scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.EligilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EligilityUseCaseDefinition: Function2<Scope, ParametersHolder, EligilityUseCase> {
    /**
     * Each invocation constructs a new EligilityUseCase around whatever CarRepository instance the
     * scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EligilityUseCase =
        EligilityUseCase(scope.get<CarRepository>())
}
