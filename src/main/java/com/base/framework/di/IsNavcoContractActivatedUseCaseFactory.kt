/*
 * Creates an IsNavcoContractActivatedUseCase for Koin from two dependencies resolved in the
 * requesting scope.
 */
package com.base.framework.di

import com.base.domain.usecases.IsNavcoContractActivatedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsNavcoContractActivatedUseCaseFactory :
    (Scope, ParametersHolder) -> IsNavcoContractActivatedUseCase {
    /**
     * Each scope.get() is typed by its constructor slot, and Koin throws when either type lacks a
     * definition.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        IsNavcoContractActivatedUseCase(
            scope.get(),
            scope.get(),
        )
}
