package com.base.framework.di

import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*ValidatePhoneNumberUseCaseFactory Factory method
*Use case to validate the phone number in ccl
*/
internal object ValidatePhoneNumberUseCaseFactory : (Scope, ParametersHolder) -> ValidatePhoneNumberUseCase {
    /**
     * A new use case is built per invocation; resolution of activationStepsRepository fails if no
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ValidatePhoneNumberUseCase = ValidatePhoneNumberUseCase(
        activationStepsRepository = scope.get()
    )
}
