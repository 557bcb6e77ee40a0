/*
 * Builds a GetCarKeyStatusUseCase for Koin from three dependencies resolved out of the caller's
 * scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ccl.GetCarKeyStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*GetCarKeyStatusUseCaseFactory Factory method
*Use case to get car key status
*/
internal object GetCarKeyStatusUseCaseFactory : (Scope, ParametersHolder) -> GetCarKeyStatusUseCase {
    /**
     * Each scope.get() takes its type from the named constructor parameter, so every one of the
     * three must be resolvable in that scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetCarKeyStatusUseCase = GetCarKeyStatusUseCase(
        activationStepsRepository = scope.get(),
        getSelectedVinUseCase = scope.get(),
        setActivationStepsNeedRefreshUseCase = scope.get()
    )
}
