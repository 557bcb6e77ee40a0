/*
 * Wires the remote command repository with both command data sources plus one more dependency
 * resolved by type.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.repositories.RemoteCommandRepositoryImpl
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

internal object RemoteCommandRepositoryDefinition : (Scope, ParametersHolder) -> RemoteCommandRepository {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RemoteCommandRepository =
        RemoteCommandRepositoryImpl(
            scope.get(qualifier = qualifier("RemoteCommandDataSourceImpl")),
            scope.get(qualifier = qualifier("RemoteCommandDemoDataSourceImpl")),
            scope.get()
        )
}
