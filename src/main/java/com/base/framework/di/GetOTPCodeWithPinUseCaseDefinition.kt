/*
 * Produces a GetOTPCodeWithPinUseCase wired to activation steps, car and shared preference
 * repositories, each resolved from the given Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetOTPCodeWithPinUseCase] class for koin injection.
 *
 */
internal object GetOTPCodeWithPinUseCaseDefinition : Function2<Scope, ParametersHolder, GetOTPCodeWithPinUseCase> {
    /**
     * No runtime parameters are read. The three lookups happen in the order written, and any
     * unresolved type aborts creation.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetOTPCodeWithPinUseCase(
        activationStepsRepository = _scope.get(),
        carRepository = _scope.get(),
        sharedPreferenceRepository = _scope.get()
    )
}
