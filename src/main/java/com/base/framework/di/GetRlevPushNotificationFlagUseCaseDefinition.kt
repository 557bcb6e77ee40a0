/*
 * Builds a GetRlevPushNotificationFlagUseCase for Koin from the shared preference repository
 * alone, ignoring parameters.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.remote.GetRlevPushNotificationFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRlevPushNotificationFlagUseCaseDefinition : (Scope, ParametersHolder) -> GetRlevPushNotificationFlagUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRlevPushNotificationFlagUseCase {
        // The single argument is passed by position, so it binds to the constructor's first
        // parameter.
        return GetRlevPushNotificationFlagUseCase(
            scope.get(SharedPreferenceRepository::class)
        )
    }
}
