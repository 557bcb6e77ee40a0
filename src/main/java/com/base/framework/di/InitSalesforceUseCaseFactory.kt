/*
 * Builds InitSalesforceUseCase for Koin from the scope's SalesforceManagerRepository.
 * GetSFIDUseCaseFactory resolves this use case, so this definition must be available wherever that
 * one is.
 */
package com.base.framework.di

import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.usecases.InitSalesforceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitSalesforceUseCaseFactory : Function2<Scope, ParametersHolder, InitSalesforceUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InitSalesforceUseCase {
        return InitSalesforceUseCase(scope.get<SalesforceManagerRepository>())
    }
}
