/*
 * Builds the notifications-enabling use case for Koin, resolving its one constructor dependency by
 * type from the calling scope; any definition parameters passed in are ignored.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.peldeto.mym.remote.domain.usecases.EnableRemoteNotificationsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnableRemoteNotificationsUseCaseDefinition: (Scope, ParametersHolder) -> IEnableRemoteNotificationsUseCase {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): IEnableRemoteNotificationsUseCase =
        EnableRemoteNotificationsUseCase(scope.get())
}
