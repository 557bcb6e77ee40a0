/*
 * Creates a GetSendToNavEligibilityUseCase for Koin from two scope-resolved dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSendToNavEligibilityUseCaseFactory :
    (Scope, ParametersHolder) -> GetSendToNavEligibilityUseCase {
    /**
     * Both scope.get() calls infer their types from the constructor parameters, so an unregistered
     * type makes Koin throw.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        GetSendToNavEligibilityUseCase(
            scope.get(),
            scope.get(),
        )
}
