/*
 * Builds SendRemoteCommandFCMTokenUseCase on RemoteCommandRepository, whereas the FCM token getter
 * factory is built on RemotePushNotificationRepository.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.ISendRemoteCommandFCMTokenUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.SendRemoteCommandFCMTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendRemoteCommandFCMTokenFactory : (Scope, ParametersHolder) -> ISendRemoteCommandFCMTokenUseCase {
    /**
     * Exposed through ISendRemoteCommandFCMTokenUseCase; the parameters holder is ignored, and a
     * new instance is made per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISendRemoteCommandFCMTokenUseCase {
        return SendRemoteCommandFCMTokenUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
