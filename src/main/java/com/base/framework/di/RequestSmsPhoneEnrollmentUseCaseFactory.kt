package com.base.framework.di

import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*RequestSmsPhoneEnrollmentUseCaseFactory Factory method
*Use case to request SMS code for CCL phone enrollment
*/
internal object RequestSmsPhoneEnrollmentUseCaseFactory : (Scope, ParametersHolder) -> RequestSmsPhoneEnrollmentUseCase {
    /**
     * Built the same way as the other activation-step factories: one repository from the scope,
     * call parameters unused.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): RequestSmsPhoneEnrollmentUseCase = RequestSmsPhoneEnrollmentUseCase(
        activationStepsRepository = scope.get()
    )
}
