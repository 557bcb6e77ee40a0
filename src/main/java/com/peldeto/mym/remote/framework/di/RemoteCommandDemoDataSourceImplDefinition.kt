/*
 * Builds the demo variant of the remote command data source with the same four-argument,
 * type-resolved construction as the live one; DataRemoteModule binds it under its own qualifier so
 * both can exist.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.framework.datasources.RemoteCommandDemoDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteCommandDemoDataSourceImplDefinition : (Scope, ParametersHolder) -> RemoteCommandDataSource {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RemoteCommandDataSource =
        RemoteCommandDemoDataSourceImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
