/*
 * Registers the find-car repository and two use cases as factory definitions on a Koin module
 * supplied by the caller, so every lookup builds a fresh instance. The repository wraps the car
 * location data source, and FindCarUseCase resolves that repository from the same graph. The
 * module therefore only works when loaded alongside definitions for CarLocationDataSource and the
 * shared repositories.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.data.datasources.CarLocationDataSource
import com.base.domain.repository.CarRepository
import com.base.domain.repository.LocationRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.bta.HasBTATrackingOrMappingUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.peldeto.mym.vehicle.data.repository.impl.FindCarRepositoryImpl
import com.peldeto.mym.vehicle.domain.repository.FindCarRepository
import com.peldeto.mym.vehicle.domain.usecases.FindCarUseCase
import com.peldeto.mym.vehicle.domain.usecases.GetLastSavedLocationUseCase

import kotlin.Unit

import org.koin.core.module.Module

object FindCarDomainModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {

        // Bound to the FindCarRepository interface, so a lookup for FindCarRepositoryImpl by its
        // own type will not match this definition.
        module.factory<FindCarRepository> {
            FindCarRepositoryImpl(
                get<CarLocationDataSource>()
            )
        }

        module.factory<FindCarUseCase> {
            FindCarUseCase(
                get<FindCarRepository>(),
                get<CarRepository>(),
                get<UserRepository>(),
                get<LocationRepository>()
            )
        }

        // Needs six collaborators, including two other use cases, and all of them must be defined
        // elsewhere for this to resolve.
        module.factory<GetLastSavedLocationUseCase> {
            GetLastSavedLocationUseCase(
                get<IsCarUsingBTAUseCase>(),
                get<HasBTATrackingOrMappingUseCase>(),
                get<LocationRepository>(),
                get<CarRepository>(),
                get<MapRepository>(),
                get<GetLatestTripUseCase>()
            )
        }
    }

}
