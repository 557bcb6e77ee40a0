/*
 * Builds a ReloadBTAContractsFromBOUseCase for Koin, ignoring the parameters it is handed.
 */
package com.base.framework.di

import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReloadBTAContractsFromBOUseCaseFactory : Function2<Scope, ParametersHolder, ReloadBTAContractsFromBOUseCase> {
    /**
     * The three lookups take their types from the constructor, so each needs a matching binding in
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReloadBTAContractsFromBOUseCase =
        ReloadBTAContractsFromBOUseCase(scope.get(), scope.get(), scope.get())
}
