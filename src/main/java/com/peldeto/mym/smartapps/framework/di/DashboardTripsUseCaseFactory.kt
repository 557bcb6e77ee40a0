/*
 * Builds a DashboardTripsUseCase for Koin by resolving its four repositories from the given scope.
 * The parameters holder is ignored.
 */
package com.peldeto.mym.smartapps.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.smartapps.domain.usecases.DashboardTripsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardTripsUseCaseFactory : (Scope, ParametersHolder) -> DashboardTripsUseCase {
    /**
     * The arguments are positional and must follow the order of the use case's constructor. Each
     * scope.get throws if that type has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DashboardTripsUseCase(
            scope.get(TripsProviderRepository::class),
            scope.get(UnitServiceRepository::class),
            scope.get(CarRepository::class),
            scope.get(TripCategoryRepository::class)
        )
}
