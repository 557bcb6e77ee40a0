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
    override fun invoke(factory: Scope, it: ParametersHolder): GetCurrentBatteryLevelUseCase {
        // Six dependencies are passed positionally in constructor order, each looked up by type
        // alone with no qualifier, so one missing registration makes the whole creation fail with
        // a Koin exception.
        return GetCurrentBatteryLevelUseCase(factory.get(MymUserCarBOEligibilityRepository::class, null, null), factory.get(UserRepository::class, null, null), factory.get(CarRepository::class, null, null), factory.get(IGetRemoteVehicleInfoObservableUseCase::class, null, null), factory.get(GetBannerDataForMediumServicesUseCase::class, null, null), factory.get(ContractRepository::class, null, null))
    }
}
