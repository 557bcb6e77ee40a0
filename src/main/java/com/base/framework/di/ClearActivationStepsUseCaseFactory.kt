/*
 * Supplies Koin with a use case for clearing activation steps, built around the activation steps
 * repository resolved from the calling scope.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.ClearActivationStepsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearActivationStepsUseCaseFactory : Function2<Scope, ParametersHolder, ClearActivationStepsUseCase> {
    /**
     * Call-time parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearActivationStepsUseCase {
        return ClearActivationStepsUseCase(
            scope.get<ActivationStepsRepository>(),
        )
    }
}
