/*
 * Creates GetRemoteFCMTokenUseCase for Koin from the RemotePushNotificationRepository found in the
 * calling scope.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository
import com.peldeto.mym.remote.domain.usecases.GetRemoteFCMTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRemoteFCMTokenFactory : (Scope, ParametersHolder) -> GetRemoteFCMTokenUseCase {
    /**
     * Ignores the passed parameters and returns the concrete class, not an interface; each call
     * constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRemoteFCMTokenUseCase {
        return GetRemoteFCMTokenUseCase(
            scope.get<RemotePushNotificationRepository>(),
        )
    }
}
