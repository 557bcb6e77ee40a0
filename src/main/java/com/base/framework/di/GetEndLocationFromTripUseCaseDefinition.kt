/*
 * Supplies Koin with a GetEndLocationFromTripUseCase built from a PIMSTripNDriveRepository and a
 * CarRepository resolved in the scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.GetEndLocationFromTripUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEndLocationFromTripUseCaseDefinition : Function2<Scope, ParametersHolder, GetEndLocationFromTripUseCase> {
    /**
     * The argument order mirrors the constructor's parameter order because both values are passed
     * positionally, so swapping them would not compile.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetEndLocationFromTripUseCase(
        scope.get<PIMSTripNDriveRepository>(),
        scope.get<CarRepository>(),
    )
}
