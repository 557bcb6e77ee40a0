/*
 * Builds a GetActivationStepsUseCase by pulling each of its four constructor dependencies out of
 * the Koin scope it is handed.
 */
package com.base.framework.di

import com.base.domain.usecases.GetActivationStepsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetActivationStepsUseCase] class for koin injection.
 *
 */
internal object GetActivationStepsUseCaseDefinition : Function2<Scope, ParametersHolder, GetActivationStepsUseCase> {
    /**
     * Each get() infers its type from the named parameter it fills. The ParametersHolder is
     * ignored, and if any type has no definition, Koin throws before the use case exists.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetActivationStepsUseCase(
        activationStepsRepository = _scope.get(),
        getAssociationIDUseCase = _scope.get(),
        getSelectedVinUseCase = _scope.get(),
        sharedPreferenceRepository = _scope.get()
    )
}
