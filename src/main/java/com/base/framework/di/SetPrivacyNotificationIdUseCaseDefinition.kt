/*
 * Builds a SetPrivacyNotificationIdUseCase for Koin from the shared preference repository in the
 * given scope, ignoring parameters.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.SetPrivacyNotificationIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPrivacyNotificationIdUseCaseDefinition : (Scope, ParametersHolder) -> SetPrivacyNotificationIdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetPrivacyNotificationIdUseCase {
        // Passed by position, the repository binds to the constructor's first parameter.
        return SetPrivacyNotificationIdUseCase(
            scope.get(SharedPreferenceRepository::class)
        )
    }
}
