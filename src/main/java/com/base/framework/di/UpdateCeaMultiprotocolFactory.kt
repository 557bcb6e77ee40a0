/*
 * Supplies an UpdateCeaMultiprotocolUseCase with the CarRepository resolved from the given scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.UpdateCeaMultiprotocolUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateCeaMultiprotocolFactory : Function2<Scope, ParametersHolder, UpdateCeaMultiprotocolUseCase> {
    /**
     * params is never read. VehicleDataAccessFactory requests this use case right after
     * NewTripObserverUseCase.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = UpdateCeaMultiprotocolUseCase(
        carRepository = scope.get<CarRepository>()
    )
}
