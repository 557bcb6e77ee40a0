/*
 * Gives Koin a DataUseCase built from three use cases and four repositories, all resolved from the
 * scope. Any definition parameters are ignored.
 */
package com.peldeto.mym.smartapps.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.StatisticsHelperRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.UpdateFuelPriceUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.peldeto.mym.smartapps.domain.usecases.DataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataUseCaseFactory : (Scope, ParametersHolder) -> DataUseCase {
    /**
     * The seven dependencies are passed by position, so a change to the DataUseCase constructor
     * order needs a matching change here. Every invoke resolves them again, and the object keeps
     * no state between calls.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DataUseCase(
            scope.get(GetCurrentBrandUseCase::class),
            scope.get(StatisticsHelperRepository::class),
            scope.get(CarRepository::class),
            scope.get(UpdateCarUseCase::class),
            scope.get(TripsProviderRepository::class),
            scope.get(PIMSTripNDriveRepository::class),
            scope.get(UpdateFuelPriceUseCase::class)
        )
}
