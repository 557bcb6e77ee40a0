/*
 * Koin factory for GetUserDataUseCase. Each of its six constructor arguments comes from get(),
 * typed by the matching constructor parameter.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.usecases.GetUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetUserDataUseCaseFactory : Scope.(ParametersHolder) -> GetUserDataUseCase = {
    GetUserDataUseCase(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
