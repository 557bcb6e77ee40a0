/*
 * Builds the live remote command data source for Koin by resolving each of its four constructor
 * arguments from the calling scope, matched by parameter type; definition parameters passed in go
 * unused.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.framework.datasources.RemoteCommandDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteCommandDataSourceImplDefinition : (Scope, ParametersHolder) -> RemoteCommandDataSource {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RemoteCommandDataSource =
        RemoteCommandDataSourceImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
