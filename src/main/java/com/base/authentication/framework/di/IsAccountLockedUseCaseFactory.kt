/*
 * Koin factory that builds IsAccountLockedUseCase from the PimsRepository definition resolved by
 * type in the current scope.
 */
package com.base.authentication.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IsAccountLockedUseCaseFactory : Scope.(ParametersHolder) -> IsAccountLockedUseCase = {
    val pimsRepository: PimsRepository = get()
    IsAccountLockedUseCase(pimsRepository)
}
