/*
 * Creates IsVehicleLockedUseCase for Koin; unlike the command factories, its only dependency is
 * GetSelectedCarUseCase, not a remote repository.
 */
package com.peldeto.mym.remote.framework.di

import com.base.domain.usecases.GetSelectedCarUseCase
import com.peldeto.mym.remote.domain.usecases.IsVehicleLockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsVehicleLockedFactory : (Scope, ParametersHolder) -> IsVehicleLockedUseCase {
    /**
     * Parameters are ignored, and a new instance is built on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsVehicleLockedUseCase {
        return IsVehicleLockedUseCase(
            scope.get<GetSelectedCarUseCase>(),
        )
    }
}
