/*
 * Assembles GetWhatsNewAlertUseCase for Koin from two scoped dependencies: a ResourcesRepository
 * and a SharedPreferenceRepository.
 */
package com.base.framework.di

import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.whatsnew.GetWhatsNewAlertUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [GetWhatsNewAlertUseCase]
 * via Koin injection
 */
internal object GetWhatsNewAlertUseCaseDefinition : (Scope, ParametersHolder) -> GetWhatsNewAlertUseCase {
    /**
     * Arguments are positional, so their order must follow the use case constructor; both types
     * need definitions or resolution fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetWhatsNewAlertUseCase =
        GetWhatsNewAlertUseCase(
            scope.get<ResourcesRepository>(),
            scope.get<SharedPreferenceRepository>()
        )
}
