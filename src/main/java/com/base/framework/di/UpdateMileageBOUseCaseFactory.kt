/*
 * Creates an UpdateMileageBOUseCase for Koin from four scope-resolved dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.UpdateMileageBOUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateMileageBOUseCaseFactory :
    (Scope, ParametersHolder) -> UpdateMileageBOUseCase {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, so argument order
     * follows the constructor.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        UpdateMileageBOUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
