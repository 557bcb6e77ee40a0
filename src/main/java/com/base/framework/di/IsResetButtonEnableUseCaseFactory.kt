/*
 * Builds an IsResetButtonEnableUseCase for Koin, passing it the settings repository resolved from
 * the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.IsResetButtonEnableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*IsResetButtonEnableUseCaseFactory Factory method
*/
internal object IsResetButtonEnableUseCaseFactory : (Scope, ParametersHolder) -> IsResetButtonEnableUseCase {
    /**
     * The named argument fixes the type scope.get() looks up, so that repository must be
     * registered in the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): IsResetButtonEnableUseCase = IsResetButtonEnableUseCase(
        settingsRepository = scope.get()
    )
}
