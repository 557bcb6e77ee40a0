/*
 * Builds a GetBasicCalculatedDisplayDataUseCase for Koin and hands it the UnitServiceRepository
 * found in the calling scope.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.evrouting.domain.usecases.GetBasicCalculatedDisplayDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBasicCalculatedDisplayDataUseCaseFactory : Function2<Scope, ParametersHolder, GetBasicCalculatedDisplayDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBasicCalculatedDisplayDataUseCase {
        // Parameters passed at injection time are never read, and each call returns a new use case
        // instance.
        return GetBasicCalculatedDisplayDataUseCase(scope.get(UnitServiceRepository::class, null, null))
    }
}
