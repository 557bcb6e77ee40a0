/*
 * Produces a GetImportedTripsObservableUseCase whose only dependency is the
 * PIMSTripNDriveRepository held by the scope.
 */
package com.base.framework.di

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetImportedTripsObservableFactory : Function2<Scope, ParametersHolder, GetImportedTripsObservableUseCase> {
    /**
     * params is ignored. The repository is resolved by type on every call to invoke.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GetImportedTripsObservableUseCase(
        pimsTripNDriveRepository = scope.get<PIMSTripNDriveRepository>()
    )
}
