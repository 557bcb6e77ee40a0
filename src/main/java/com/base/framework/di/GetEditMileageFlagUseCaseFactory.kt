/*
 * Builds GetEditMileageFlagUseCase for Koin from three scope lookups: two repositories and
 * GetLastCarInfoUseCase. That use case must therefore have its own Koin definition.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetEditMileageFlagUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEditMileageFlagUseCaseFactory : Function2<Scope, ParametersHolder, GetEditMileageFlagUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetEditMileageFlagUseCase {
        // Arguments are resolved left to right in constructor order, and the first missing
        // definition aborts the build with a Koin error.
        return GetEditMileageFlagUseCase(scope.get<SharedPreferenceRepository>(), scope.get<CarRepository>(), scope.get<GetLastCarInfoUseCase>())
    }
}
