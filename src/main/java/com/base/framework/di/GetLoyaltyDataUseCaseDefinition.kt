/*
 * Builds a GetLoyaltyDataUseCase around one loyalty repository fetched from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetLoyaltyDataUseCase] class for koin injection.
 *
 */
internal object GetLoyaltyDataUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetLoyaltyDataUseCase> {
    /**
     * The single get() takes its type from loyaltyRepository. The passed ParametersHolder plays no
     * part.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetLoyaltyDataUseCase(
        loyaltyRepository = _scope.get()
    )
}
