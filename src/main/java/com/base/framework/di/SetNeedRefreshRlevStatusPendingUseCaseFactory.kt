/*
 * Builds the Rlev status pending-refresh use case from the set and check activation-step refresh
 * use cases plus the user and car repositories.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.IsActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.SetNeedRefreshRlevStatusPendingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetNeedRefreshRlevStatusPendingUseCaseFactory : Function2<Scope, ParametersHolder, SetNeedRefreshRlevStatusPendingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetNeedRefreshRlevStatusPendingUseCase {
        // The two activation-step use cases are resolved through Koin too, so their definitions
        // must also be resolvable from this scope.
        return SetNeedRefreshRlevStatusPendingUseCase(
            scope.get<SetActivationStepsNeedRefreshUseCase>(),
            scope.get<IsActivationStepsNeedRefreshUseCase>(),
            scope.get<UserRepository>(),
            scope.get<CarRepository>(),
        )
    }
}
