/*
 * Provides GetUsabillaAppIdUseCase to Koin, backed by the SharedPreferenceRepository from the
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetUsabillaAppIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUsabillaAppIdUseCaseDefinition : Function2<Scope, ParametersHolder, GetUsabillaAppIdUseCase> {
    /**
     * SharedPreferenceRepository is resolved at invocation time, so its binding must be registered
     * before this use case is first requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUsabillaAppIdUseCase =
        GetUsabillaAppIdUseCase(scope.get<SharedPreferenceRepository>())
}
