/*
 * Builds IsCarSmartAppsAndCEAEligibleUseCase for Koin from three repositories resolved in the
 * requesting scope: CarRepository, MymUserCarBOEligibilityRepository and
 * SharedPreferenceRepository.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.IsCarSmartAppsAndCEAEligibleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsCarSmartAppsAndCEAEligibleUseCaseFactory : Function2<Scope, ParametersHolder, IsCarSmartAppsAndCEAEligibleUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsCarSmartAppsAndCEAEligibleUseCase {
        // Order must match the use case constructor, and each get throws if its type has no Koin
        // definition.
        return IsCarSmartAppsAndCEAEligibleUseCase(scope.get<CarRepository>(), scope.get<MymUserCarBOEligibilityRepository>(), scope.get<SharedPreferenceRepository>())
    }
}
