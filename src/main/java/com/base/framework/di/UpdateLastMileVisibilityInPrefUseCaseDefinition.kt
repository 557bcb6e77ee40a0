/*
 * Builds an UpdateLastMileVisibilityInPrefUseCase for Koin from a SharedPreferenceRepository and a
 * CarRepository resolved in the scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.lastmileguidance.UpdateLastMileVisibilityInPrefUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLastMileVisibilityInPrefUseCaseDefinition : Function2<Scope, ParametersHolder, UpdateLastMileVisibilityInPrefUseCase> {
    /**
     * The return type is inferred as the concrete use case, unlike the repository definitions
     * here, which declare their interface explicitly.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = UpdateLastMileVisibilityInPrefUseCase(
        scope.get<SharedPreferenceRepository>(),
        scope.get<CarRepository>(),
    )
}
