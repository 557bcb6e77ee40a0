/*
 * Koin factory that builds GetCoordinatesUseCase around the PimsRepository resolved by type from
 * the current scope, with no qualifier.
 */
package com.base.authentication.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.pims.GetCoordinatesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetCoordinatesUseCaseFactory : Scope.(ParametersHolder) -> GetCoordinatesUseCase = {
    val pimsRepository: PimsRepository = get()
    GetCoordinatesUseCase(pimsRepository)
}
