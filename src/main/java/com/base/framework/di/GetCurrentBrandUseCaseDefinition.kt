/*
 * Koin definition function that creates a GetCurrentBrandUseCase from the ResourcesRepository
 * found in the calling scope.
 */
package com.base.framework.di

import com.base.domain.repository.ResourcesRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentBrandUseCaseDefinition : Function2<Scope, ParametersHolder, GetCurrentBrandUseCase> {
    /**
     * If no ResourcesRepository definition is reachable from this scope, scope.get throws and no
     * use case is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetCurrentBrandUseCase(
        scope.get<ResourcesRepository>(),
    )
}
