/*
 * Creates the use case that resets remote vehicle info, giving it the RemoteCommandRepository from
 * the Koin scope and exposing it as IResetRemoteVehicleInfoUseCase.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IResetRemoteVehicleInfoUseCase
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.usecases.ResetRemoteVehicleInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetRemoteVehicleInfoFactory :
    (Scope, ParametersHolder) -> IResetRemoteVehicleInfoUseCase {
    /**
     * The parameters holder is not consulted, so any values passed at injection time have no
     * effect here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IResetRemoteVehicleInfoUseCase {
        return ResetRemoteVehicleInfoUseCase(
            scope.get<RemoteCommandRepository>(),
        )
    }
}
