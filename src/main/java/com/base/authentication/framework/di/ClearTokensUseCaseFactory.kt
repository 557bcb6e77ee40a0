/*
 * Builds a ClearTokensUseCase from the TokenStorageRepository resolved in the Koin scope, ignoring
 * any parameters passed at resolution time.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.authentication.domain.usecases.ClearTokensUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ClearTokensUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    ClearTokensUseCase(
        scope.get<TokenStorageRepository>()
    )
}
