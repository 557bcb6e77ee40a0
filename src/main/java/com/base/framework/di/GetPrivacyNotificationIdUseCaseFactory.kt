/*
 * Builds GetPrivacyNotificationIdUseCase for Koin from the scope's SharedPreferenceRepository.
 * RemovePrivacyNotificationUseCaseFactory resolves this use case in turn, so this definition must
 * also be registered.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetPrivacyNotificationIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPrivacyNotificationIdUseCaseFactory : Function2<Scope, ParametersHolder, GetPrivacyNotificationIdUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPrivacyNotificationIdUseCase {
        return GetPrivacyNotificationIdUseCase(scope.get<SharedPreferenceRepository>())
    }
}
