/*
 * Supplies Koin with a GetElectricCarSectionUrlsUseCase, wiring in a shared preference repository
 * and a car repository looked up from the scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetElectricCarSectionUrlsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetElectricCarSectionUrlsUseCase] class for koin injection.
 *
 */
internal object GetElectricCarSectionUrlsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetElectricCarSectionUrlsUseCase> {
    /**
     * Both lookups are driven by the types of the named arguments. If either type cannot be
     * resolved in the scope, construction fails.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetElectricCarSectionUrlsUseCase(
        sharedPreferenceRepository = _scope.get(),
        carRepository = _scope.get()
    )
}
