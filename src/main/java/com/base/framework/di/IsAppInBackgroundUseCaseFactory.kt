/*
 * Builds a new IsAppInBackgroundUseCase for Koin without arguments, so the scope and any
 * resolution parameters go unused.
 */
package com.base.framework.di

import com.base.domain.usecases.IsAppInBackgroundUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsAppInBackgroundUseCaseFactory :
    (Scope, ParametersHolder) -> IsAppInBackgroundUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        IsAppInBackgroundUseCase()
}
