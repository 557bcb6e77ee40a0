/*
 * Assembles a HandleErrorUseCase from an error repository and four other use cases, all fetched
 * from the Koin scope. Resolving it therefore also resolves their own dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.HandleErrorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [HandleErrorUseCase] class for koin injection.
 *
 */
internal object HandleErrorUseCaseDefinition : Function2<Scope, ParametersHolder, HandleErrorUseCase> {
    /**
     * One input is a GetActivationStepsUseCase, which needs four further lookups when it is
     * produced by GetActivationStepsUseCaseDefinition. A gap anywhere in that chain makes this
     * call throw.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = HandleErrorUseCase(
        errorRepository = _scope.get(),
        appInBackgroundUseCase = _scope.get(),
        showNotificationUseCase = _scope.get(),
        getActivationStepsUseCase = _scope.get(),
        configureAuthentManagerUseCase = _scope.get()
    )
}
