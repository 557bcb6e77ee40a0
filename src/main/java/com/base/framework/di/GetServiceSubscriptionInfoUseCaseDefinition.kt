/*
 * Builds a GetServiceSubscriptionInfoUseCase for Koin from two repositories, PimsRepository and
 * ResourcesRepository, and two other use cases, SetActivationStepsNeedRefreshUseCase and
 * GetFormattedURLUseCase, all resolved from the scope.
 */
package com.base.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetServiceSubscriptionInfoUseCaseDefinition : Function2<Scope, ParametersHolder, GetServiceSubscriptionInfoUseCase> {
    /**
     * Both nested use cases must themselves be resolvable from this scope through their own
     * definitions before this one can be built. If either fails, the whole call fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetServiceSubscriptionInfoUseCase(
        scope.get<PimsRepository>(),
        scope.get<ResourcesRepository>(),
        scope.get<SetActivationStepsNeedRefreshUseCase>(),
        scope.get<GetFormattedURLUseCase>(),
    )
}
