/*
 * A Koin definition written as a named object instead of a lambda, so it can be passed where a
 * definition is expected.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.usecases.utility.GetEncodedStringUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the URL formatter over the shared GetEncodedStringUseCase single; parameters are ignored.
 */
internal object GetFormattedURLUseCaseDefinition : Function2<Scope, ParametersHolder, GetFormattedURLUseCase> {
    /**
     * Explicit type arguments choose each dependency, and their order in the constructor call
     * decides which parameter each fills; every invoke builds a new use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFormattedURLUseCase =
        GetFormattedURLUseCase(
            scope.get<GetEncodedStringUseCase>(),
            scope.get<CarRepository>(),
            scope.get<ResourcesRepository>()
        )
}
