package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.usecases.GetBannerUpdateTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a GetBannerUpdateTypeUseCase for Koin from the car and contract repositories in the given
 * scope, ignoring any parameters.
 */
internal object GetBannerUpdateTypeUseCaseDefinition: (Scope, ParametersHolder) -> GetBannerUpdateTypeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBannerUpdateTypeUseCase {
        // Each call returns a new use case, and a missing repository makes get throw.
        return GetBannerUpdateTypeUseCase(
            carRepository = scope.get(CarRepository::class),
            contractRepository = scope.get(ContractRepository::class)
        )
    }
}
