/*
 * Tells Koin how to create CheckServicesEnabledUseCase, pulling the SettingsRepository it needs
 * from the scope performing the lookup.
 */
package com.base.framework.di

import com.base.domain.repository.SettingsRepository
import com.base.domain.usecases.CheckServicesEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [CheckServicesEnabledUseCase]
 * via Koin injection
 *
 */
internal object CheckServicesEnabledUseCaseDefinition : (Scope, ParametersHolder) -> CheckServicesEnabledUseCase {
    /**
     * Each call builds a new instance; any injection parameters passed by the requester are
     * discarded.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckServicesEnabledUseCase =
        CheckServicesEnabledUseCase(scope.get<SettingsRepository>())
}
