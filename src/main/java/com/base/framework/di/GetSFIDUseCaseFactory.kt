/*
 * Builds GetSFIDUseCase for Koin from five scope lookups. Three are repositories, and two are use
 * cases that InitSalesforceUseCaseFactory and IsOtherNotificationEnableUseCaseFactory can supply.
 */
package com.base.framework.di

import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetSFIDUseCase
import com.base.domain.usecases.InitSalesforceUseCase
import com.base.domain.usecases.IsOtherNotificationEnableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSFIDUseCaseFactory : Function2<Scope, ParametersHolder, GetSFIDUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSFIDUseCase {
        // Argument order must match GetSFIDUseCase's constructor. The two nested use cases are
        // resolved through Koin, so their own dependencies are resolved first, recursively.
        return GetSFIDUseCase(
            scope.get<SalesforceManagerRepository>(), scope.get<UserRepository>(), scope.get<InitSalesforceUseCase>(),
            scope.get<SharedPreferenceRepository>(), scope.get<IsOtherNotificationEnableUseCase>()
        )
    }
}
