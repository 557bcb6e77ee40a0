/*
 * Builds SendLockCommandUseCase for Koin, resolving the RemoteCommandRepository from whichever
 * scope invokes the factory.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.SendLockCommandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendLockCommandFactory : (Scope, ParametersHolder) -> SendLockCommandUseCase {
    /**
     * Parameters go unused, and the concrete use case type is returned rather than an interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendLockCommandUseCase {
        return SendLockCommandUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
