/*
 * Builds a GetEVLocationsDistanceUseCase for Koin and supplies the UnitServiceRepository resolved
 * from the calling scope.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.evrouting.domain.usecases.GetEVLocationsDistanceUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape, a function that takes the scope and the injection parameters
 * and returns the instance.
 */
internal object GetEVLocationsDistanceUseCaseFactory : Function2<Scope, ParametersHolder, GetEVLocationsDistanceUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEVLocationsDistanceUseCase {
        return GetEVLocationsDistanceUseCase(scope.get(UnitServiceRepository::class, null, null))
    }
}
