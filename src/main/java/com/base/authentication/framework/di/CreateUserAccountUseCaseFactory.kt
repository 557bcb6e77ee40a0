/*
 * Builds a CreateUserAccountUseCase from the AccountRepository resolved in the Koin scope;
 * parameters passed at resolution time are ignored.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.usecases.CreateUserAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CreateUserAccountUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    CreateUserAccountUseCase(
        scope.get<AccountRepository>()
    )
}
