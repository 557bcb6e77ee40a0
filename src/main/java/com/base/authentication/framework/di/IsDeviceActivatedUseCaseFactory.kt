/*
 * Builds an IsDeviceActivatedUseCase from the PimsRepository resolved in the Koin scope;
 * parameters passed at resolution time are ignored.
 */
package com.base.authentication.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.pims.IsDeviceActivatedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IsDeviceActivatedUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    IsDeviceActivatedUseCase(
        scope.get<PimsRepository>()
    )
}
