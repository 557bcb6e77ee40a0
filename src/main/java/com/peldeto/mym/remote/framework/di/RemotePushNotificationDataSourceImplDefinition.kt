/*
 * Builds the push notification data source for Koin, resolving its one constructor dependency by
 * type from the calling scope; DataRemoteModule registers the result as a singleton.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.datasources.RemotePushNotificationDataSource
import com.peldeto.mym.remote.framework.datasources.RemotePushNotificationDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemotePushNotificationDataSourceImplDefinition: (Scope, ParametersHolder) -> RemotePushNotificationDataSource {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RemotePushNotificationDataSource =
        RemotePushNotificationDataSourceImpl(scope.get())
}
