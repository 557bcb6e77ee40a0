/*
 * Creates a ReloadOrderFromBOUseCase whose two constructor arguments Koin resolves from the scope
 * by type; call parameters are ignored.
 */
package com.base.framework.di

import com.base.domain.usecases.ReloadOrderFromBOUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReloadOrderFromBOUseCaseFactory : Function2<Scope, ParametersHolder, ReloadOrderFromBOUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReloadOrderFromBOUseCase = ReloadOrderFromBOUseCase(scope.get(), scope.get())
}
