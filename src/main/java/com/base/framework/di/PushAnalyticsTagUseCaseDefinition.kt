/*
 * Creates a PushAnalyticsTagUseCase for Koin from ten scope-resolved dependencies. Six are
 * repositories: TaggingRepository, CultureConfigurationRepository, UserRepository, CarRepository,
 * ContractRepository and ResourcesRepository. Four are other use cases: GetPreferredDealerUseCase,
 * GetPrivacyStatusObservableUseCase, GetSelectedCarUseCase and GetSelectedVinUseCase.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.TaggingRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushAnalyticsTagUseCaseDefinition : Function2<Scope, ParametersHolder, PushAnalyticsTagUseCase> {
    /**
     * Repositories and use cases are interleaved in the argument list, so the order must follow
     * the constructor exactly. Each nested use case is resolved through its own Koin definition
     * first, so a failure anywhere in that chain surfaces here.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = PushAnalyticsTagUseCase(
        scope.get<TaggingRepository>(),
        scope.get<CultureConfigurationRepository>(),
        scope.get<UserRepository>(),
        scope.get<GetPreferredDealerUseCase>(),
        scope.get<CarRepository>(),
        scope.get<GetPrivacyStatusObservableUseCase>(),
        scope.get<GetSelectedCarUseCase>(),
        scope.get<GetSelectedVinUseCase>(),
        scope.get<ContractRepository>(),
        scope.get<ResourcesRepository>(),
    )
}
