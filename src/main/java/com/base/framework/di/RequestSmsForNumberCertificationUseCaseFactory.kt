package com.base.framework.di

import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*RequestSmsForNumberCertificationUseCaseFactory Factory method
*Use case to request SMS code for CCL phone number certification
*/
internal object RequestSmsForNumberCertificationUseCaseFactory : (Scope, ParametersHolder) -> RequestSmsForNumberCertificationUseCase {
    /**
     * Only activationStepsRepository is needed; whether the instance is shared with sibling use
     * cases depends on how that repository is registered.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): RequestSmsForNumberCertificationUseCase = RequestSmsForNumberCertificationUseCase(
        activationStepsRepository = scope.get()
    )
}
