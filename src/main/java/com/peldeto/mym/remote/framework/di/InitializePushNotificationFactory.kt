/*
 * Creates InitializePushNotificationUseCase for Koin from the RemotePushNotificationRepository in
 * the calling scope, the same repository the FCM token getter factory uses.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository
import com.peldeto.mym.remote.domain.usecases.InitializePushNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializePushNotificationFactory :
    (Scope, ParametersHolder) -> InitializePushNotificationUseCase {
    /**
     * Ignores its parameters and declares the concrete use case type as its result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitializePushNotificationUseCase {
        return InitializePushNotificationUseCase(
            scope.get<RemotePushNotificationRepository>(),
        )
    }
}
