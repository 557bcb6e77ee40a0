/*
 * Builds SendHornCommandUseCase for Koin around the RemoteCommandRepository resolved from the
 * calling scope.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.SendHornCommandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendHornCommandFactory : (Scope, ParametersHolder) -> SendHornCommandUseCase {
    /**
     * Ignores parameters; the result is the concrete class, and each invocation constructs a fresh
     * use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendHornCommandUseCase {
        return SendHornCommandUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
