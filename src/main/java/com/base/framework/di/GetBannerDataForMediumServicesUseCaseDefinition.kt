/*
 * Builds a GetBannerDataForMediumServicesUseCase for Koin from four repositories and
 * GetActivationStepsUseCase, each looked up by class in the given scope. Every invoke constructs a
 * new instance, and call-site parameters are ignored.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetBannerDataForMediumServicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBannerDataForMediumServicesUseCaseDefinition : (Scope, ParametersHolder) -> GetBannerDataForMediumServicesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBannerDataForMediumServicesUseCase  {
        // GetActivationStepsUseCase is taken from the scope rather than built here, so it needs
        // its own registration, and its dependencies are resolved when it is fetched.
        return GetBannerDataForMediumServicesUseCase(
            carRepository = scope.get(CarRepository::class),
            userRepository = scope.get(UserRepository::class),
            userPreferenceRepository = scope.get(UserPreferenceRepository::class),
            resourcesRepository = scope.get(ResourcesRepository::class),
            getActivationStepsUseCase = scope.get(GetActivationStepsUseCase::class)
        )
    }
}
