/*
 * Builds GetConnectedInsuranceAppointmentUrlUseCase for Koin. Its only dependency is the
 * SharedPreferenceRepository resolved from the requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetConnectedInsuranceAppointmentUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConnectedInsuranceAppointmentUrlUseCaseFactory : Function2<Scope, ParametersHolder, GetConnectedInsuranceAppointmentUrlUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConnectedInsuranceAppointmentUrlUseCase {
        // The repository must already be declared in a loaded Koin module, or this get call
        // throws.
        return GetConnectedInsuranceAppointmentUrlUseCase(scope.get<SharedPreferenceRepository>())
    }
}
