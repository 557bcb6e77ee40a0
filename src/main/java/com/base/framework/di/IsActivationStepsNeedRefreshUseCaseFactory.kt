/*
 * Supplies the use case that checks whether activation steps need a refresh, built on the
 * activation steps repository from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.IsActivationStepsNeedRefreshUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A new instance is built on each invoke.
 */
internal object IsActivationStepsNeedRefreshUseCaseFactory : Function2<Scope, ParametersHolder, IsActivationStepsNeedRefreshUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsActivationStepsNeedRefreshUseCase {
        return IsActivationStepsNeedRefreshUseCase(
            scope.get<ActivationStepsRepository>(),
        )
    }
}
