/*
 * Builds a GetCurrentAlertsUseCase for Koin from scope lookups, ignoring any parameters passed at
 * resolution.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCurrentAlertsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentAlertsUseCaseFactory : Function2<Scope, ParametersHolder, GetCurrentAlertsUseCase> {
    /**
     * Each of the six lookups needs a binding of the matching parameter type, or creation fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentAlertsUseCase = GetCurrentAlertsUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
