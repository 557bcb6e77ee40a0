/*
 * Builds the navigation drawer setup use case from two other use cases, loyalty data and car Bta
 * contract mapping, plus the shared preference repository, all resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.domain.usecases.NavigationDrawerSetupUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationDrawerSetupUseCaseFactory : Function2<Scope, ParametersHolder, NavigationDrawerSetupUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationDrawerSetupUseCase {
        // Arguments are positional, in constructor order.
        return NavigationDrawerSetupUseCase(
            scope.get<GetLoyaltyDataUseCase>(),
            scope.get<GetCarBtaContractMappingUseCase>(),
            scope.get<SharedPreferenceRepository>(),
        )
    }
}
