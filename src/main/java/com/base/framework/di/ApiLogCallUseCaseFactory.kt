/*
 * Creates an ApiLogCallUseCase when Koin resolves it; the passed parameters are ignored and its
 * dependency comes from the scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ApiLogCallUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiLogCallUseCaseFactory : Function2<Scope, ParametersHolder, ApiLogCallUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiLogCallUseCase = ApiLogCallUseCase(scope.get())
}
