/*
 * Builds SendLightCommandUseCase for Koin from the scope's RemoteCommandRepository, the same
 * dependency the horn, lock and unlock factories use.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.SendLightCommandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendLightCommandFactory : (Scope, ParametersHolder) -> SendLightCommandUseCase {
    /**
     * Koin's get throws if no repository definition is visible from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendLightCommandUseCase {
        return SendLightCommandUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
