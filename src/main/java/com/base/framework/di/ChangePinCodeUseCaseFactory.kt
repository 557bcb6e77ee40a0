package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.ChangePinCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition that builds a ChangePinCodeUseCase from the scope's ActivationStepsRepository
internal object ChangePinCodeUseCaseFactory : (Scope, ParametersHolder) -> ChangePinCodeUseCase {
    /**
     * Resolves the repository on every invocation and throws if the scope has no
     * ActivationStepsRepository.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ChangePinCodeUseCase(scope.get<ActivationStepsRepository>())
}
