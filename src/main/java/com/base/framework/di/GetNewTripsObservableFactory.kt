/*
 * Supplies a GetNewTripsObservableUseCase with the PIMSTripNDriveRepository found in the scope.
 */
package com.base.framework.di

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.GetNewTripsObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNewTripsObservableFactory : Function2<Scope, ParametersHolder, GetNewTripsObservableUseCase> {
    /**
     * params is ignored. NewTripObserverFactory requests this use case as one of its dependencies.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GetNewTripsObservableUseCase(
        pimsTripNDriveRepository = scope.get<PIMSTripNDriveRepository>()
    )
}
