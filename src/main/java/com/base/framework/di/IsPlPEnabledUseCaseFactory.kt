/*
 * Koin definition that builds IsPlPEnabledUseCase from the package of dashboard use cases, using
 * the SharedPreferenceRepository in the requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.dashboard.IsPlPEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsPlPEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsPlPEnabledUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsPlPEnabledUseCase {
        // Throws a Koin error if that repository is undeclared.
        return IsPlPEnabledUseCase(scope.get<SharedPreferenceRepository>())
    }
}
