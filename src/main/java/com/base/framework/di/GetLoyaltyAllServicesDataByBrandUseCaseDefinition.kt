/*
 * Assembles a GetLoyaltyAllServicesDataByBrandUseCase from three scope lookups: a current-brand
 * use case plus loyalty content and culture configuration repositories.
 */
package com.base.framework.di

import com.base.domain.usecases.loyalty.GetLoyaltyAllServicesDataByBrandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * definition of [GetLoyaltyAllServicesDataByBrandUseCase] class for koin injection.
 *
 */
internal object GetLoyaltyAllServicesDataByBrandUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetLoyaltyAllServicesDataByBrandUseCase> {
    /**
     * The get() calls run left to right in the order the arguments are written. A failure
     * resolving the brand use case stops the build before either repository is looked up.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetLoyaltyAllServicesDataByBrandUseCase(
        getCurrentBrandUseCase = _scope.get(),
        loyaltyContentRepository = _scope.get(),
        cultureConfigurationRepository = _scope.get()
    )
}
