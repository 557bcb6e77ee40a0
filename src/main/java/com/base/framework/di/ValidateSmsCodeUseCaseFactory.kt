package com.base.framework.di

import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*ValidateSmsCodeUseCaseFactory Factory method
*Use case to validate the sms code
*/
internal object ValidateSmsCodeUseCaseFactory : (Scope, ParametersHolder) -> ValidateSmsCodeUseCase {
    /**
     * Resolves activationStepsRepository from the scope; the parameters holder is never read, only
     * required by the function type.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ValidateSmsCodeUseCase = ValidateSmsCodeUseCase(
        activationStepsRepository = scope.get()
    )
}
