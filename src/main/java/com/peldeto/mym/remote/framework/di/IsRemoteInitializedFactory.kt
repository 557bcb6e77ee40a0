/*
 * Creates the IsRemoteInitialized check for Koin, backed by the RemoteCommandRepository resolved
 * from the calling scope.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IIsRemoteInitialized
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.IsRemoteInitialized
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsRemoteInitializedFactory : (Scope, ParametersHolder) -> IIsRemoteInitialized {
    /**
     * Returns it through the shared IIsRemoteInitialized interface; the parameters holder goes
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IIsRemoteInitialized {
        return IsRemoteInitialized(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
