/*
 * Koin definition that creates GetLastConnectMessageUseCase around the SharedPreferenceRepository
 * resolved from the requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetLastConnectMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLastConnectMessageUseCaseFactory : Function2<Scope, ParametersHolder, GetLastConnectMessageUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLastConnectMessageUseCase {
        // Fails with a Koin resolution error if SharedPreferenceRepository is not declared in a
        // loaded module.
        return GetLastConnectMessageUseCase(scope.get<SharedPreferenceRepository>())
    }
}
