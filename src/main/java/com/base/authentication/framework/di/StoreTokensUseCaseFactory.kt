/*
 * Builds a StoreTokensUseCase from the TokenStorageRepository resolved in the Koin scope;
 * parameters passed at resolution time are ignored.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.authentication.domain.usecases.StoreTokensUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StoreTokensUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    StoreTokensUseCase(
        scope.get<TokenStorageRepository>()
    )
}
