/*
 * Provides GetUsabillaFormIdUseCase to Koin, backed by the SharedPreferenceRepository from the
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetUsabillaFormIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUsabillaFormIdUseCaseDefinition : Function2<Scope, ParametersHolder, GetUsabillaFormIdUseCase> {
    /**
     * The repository is looked up when this runs, not when the module loads, so a missing binding
     * surfaces only on first request.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUsabillaFormIdUseCase =
        GetUsabillaFormIdUseCase(scope.get<SharedPreferenceRepository>())
}
