package com.base.framework.di

import com.base.domain.usecases.ccl.RequestSMSForResetPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*RequestSMSForResetPinUseCaseFactory Factory method
*Use case to request SMS code for CCL PIN reset
*/
internal object RequestSMSForResetPinUseCaseFactory : (Scope, ParametersHolder) -> RequestSMSForResetPinUseCase {
    /**
     * Requests the same activationStepsRepository type as the other SMS and phone use cases;
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): RequestSMSForResetPinUseCase = RequestSMSForResetPinUseCase(
        activationStepsRepository = scope.get()
    )
}
