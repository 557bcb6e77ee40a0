/*
 * Supplies a GetUserContractUseCase to Koin; both constructor arguments are fetched from the
 * scope, and runtime parameters are not used.
 */
package com.base.framework.di

import com.base.domain.usecases.contract.GetUserContractUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserContractUseCaseFactory : Function2<Scope, ParametersHolder, GetUserContractUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserContractUseCase = GetUserContractUseCase(scope.get(), scope.get())
}
