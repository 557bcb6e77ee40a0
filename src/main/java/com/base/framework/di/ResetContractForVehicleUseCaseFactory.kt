/*
 * Builds a ResetContractForVehicleUseCase for Koin around the reset button repository resolved
 * from the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ResetContractForVehicleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*ResetContractForVehicleUseCaseFactory Factory method
*/
internal object ResetContractForVehicleUseCaseFactory : (Scope, ParametersHolder) -> ResetContractForVehicleUseCase {
    /**
     * A new use case is constructed on every invoke call.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ResetContractForVehicleUseCase = ResetContractForVehicleUseCase(
        resetButtonRepository = scope.get()
    )
}
