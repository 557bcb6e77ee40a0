/*
 * Builds a SetDiscoverButtonClickedUseCase for Koin from the shared preference repository and
 * GetSelectedCarUseCase, both resolved from the scope. Parameters are ignored.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.dashboard.SetDiscoverButtonClickedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetDiscoverButtonClickedUseCaseDefinition : (Scope, ParametersHolder) -> SetDiscoverButtonClickedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetDiscoverButtonClickedUseCase {
        // The arguments are positional, so their order has to follow the constructor's parameter
        // order.
        return SetDiscoverButtonClickedUseCase(
            scope.get(SharedPreferenceRepository::class),
            scope.get(GetSelectedCarUseCase::class)
        )
    }
}
