/*
 * Creates a MapUseCase for Koin from a MapRepository and one more scope-resolved dependency.
 */
package com.base.framework.di

import com.base.domain.repository.MapRepository
import com.base.domain.usecases.MapUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapUseCaseDefinition : Function2<Scope, ParametersHolder, MapUseCase> {
    /**
     * The second scope.get has no type argument. Kotlin infers its type from MapUseCase's second
     * constructor parameter, so changing that parameter changes what is looked up here.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = MapUseCase(
        scope.get<MapRepository>(),
        scope.get(),
    )
}
