/*
 * Creates the disable-remote-notifications use case for Koin, handing it the
 * RemoteCommandRepository resolved from whichever scope calls the factory.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.DisableRemoteNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisableRemoteNotificationsFactory : (Scope, ParametersHolder) -> IDisableRemoteNotificationsUseCase {
    /**
     * The parameters holder is not read, and the result is typed as the shared
     * IDisableRemoteNotificationsUseCase interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDisableRemoteNotificationsUseCase =
        DisableRemoteNotificationsUseCase(
            scope.get<RemoteCommandRepository>(),
        )
}
