/*
 * Builds the push notification repository for Koin from one dependency that the calling scope
 * resolves by the constructor parameter's type; definition parameters are ignored and the result
 * is held as a singleton.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.repositories.RemotePushNotificationRepositoryImpl
import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemotePushNotificationRepositoryDefinition: (Scope, ParametersHolder) -> RemotePushNotificationRepository {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RemotePushNotificationRepository =
        RemotePushNotificationRepositoryImpl(scope.get())
}
