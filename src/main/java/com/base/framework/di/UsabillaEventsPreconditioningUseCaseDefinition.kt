/*
 * Wires UsabillaEventsPreconditioningUseCase to the SharedPreferenceRepository from the Koin
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.UsabillaEventsPreconditioningUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsabillaEventsPreconditioningUseCaseDefinition : Function2<Scope, ParametersHolder, UsabillaEventsPreconditioningUseCase> {
    /**
     * Each call constructs a new use case. The repository is resolved from the scope at that
     * moment, so its binding must already exist.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsabillaEventsPreconditioningUseCase =
        UsabillaEventsPreconditioningUseCase(scope.get<SharedPreferenceRepository>())
}
