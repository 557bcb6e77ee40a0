/*
 * Supplies the use case that marks activation steps as needing a refresh, backed by the activation
 * steps repository resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetActivationStepsNeedRefreshUseCaseFactory : Function2<Scope, ParametersHolder, SetActivationStepsNeedRefreshUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetActivationStepsNeedRefreshUseCase {
        // A new instance comes from each invoke.
        return SetActivationStepsNeedRefreshUseCase(
            scope.get<ActivationStepsRepository>(),
        )
    }
}
