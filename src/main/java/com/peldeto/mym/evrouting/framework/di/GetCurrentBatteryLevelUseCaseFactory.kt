/*
 * Builds a GetCurrentBatteryLevelUseCase for Koin by resolving six collaborators from the calling
 * scope: the eligibility, user, car and contract repositories, plus two use cases.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetBannerDataForMediumServicesUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetCurrentBatteryLevelUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentBatteryLevelUseCaseFactory : Function2<Scope, ParametersHolder, GetCurrentBatteryLevelUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentBatteryLevelUseCase {
        // Each dependency is resolved in constructor order. If any of the six has no definition,
        // Koin throws before the use case is created, and the parameters holder is never used.
        return GetCurrentBatteryLevelUseCase(scope.get(MymUserCarBOEligibilityRepository::class, null, null), scope.get(UserRepository::class, null, null), scope.get(CarRepository::class, null, null), scope.get(IGetRemoteVehicleInfoObservableUseCase::class, null, null), scope.get(GetBannerDataForMediumServicesUseCase::class, null, null), scope.get(ContractRepository::class, null, null))
    }
}
