/*
 * Builds GetConnectedInsuranceQuoteUrlUseCase for Koin from the SharedPreferenceRepository in the
 * requesting scope, wired the same way as the appointment-URL factory.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetConnectedInsuranceQuoteUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConnectedInsuranceQuoteUrlUseCaseFactory : Function2<Scope, ParametersHolder, GetConnectedInsuranceQuoteUrlUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConnectedInsuranceQuoteUrlUseCase {
        // Throws a Koin resolution error if SharedPreferenceRepository has no definition.
        return GetConnectedInsuranceQuoteUrlUseCase(scope.get<SharedPreferenceRepository>())
    }
}
