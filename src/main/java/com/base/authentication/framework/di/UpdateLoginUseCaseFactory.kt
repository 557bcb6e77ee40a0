/*
 * Builds an UpdateLoginUseCase from the AccountRepository and PushAnalyticsTagUseCase resolved in
 * the Koin scope. Parameters passed at resolution time are ignored.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.usecases.UpdateLoginUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UpdateLoginUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    UpdateLoginUseCase(
        scope.get<AccountRepository>(),
        scope.get<PushAnalyticsTagUseCase>()
    )
}
