/*
 * Supplies Koin with an IsOnlyYouEnabledUseCase whose one constructor dependency is resolved from
 * the scope by type.
 */
package com.base.framework.di

import com.base.domain.usecases.IsOnlyYouEnabledUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsOnlyYouEnabledUseCaseFactory : (Scope, ParametersHolder) -> IsOnlyYouEnabledUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        IsOnlyYouEnabledUseCase(
            scope.get(),
        )
}
