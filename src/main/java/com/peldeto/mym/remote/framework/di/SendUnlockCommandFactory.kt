/*
 * Builds SendUnlockCommandUseCase for Koin around the RemoteCommandRepository resolved from the
 * calling scope.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.SendUnlockCommandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendUnlockCommandFactory : (Scope, ParametersHolder) -> SendUnlockCommandUseCase {
    /**
     * Parameters are not read; Koin's get throws if the repository has no definition reachable
     * from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendUnlockCommandUseCase {
        return SendUnlockCommandUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
