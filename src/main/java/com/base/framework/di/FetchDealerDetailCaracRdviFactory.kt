/*
 * Creates a FetchDealerDetailCaracRdviUseCase backed by the DealerRepository that the given scope
 * resolves.
 */
package com.base.framework.di

import com.base.domain.repository.DealerRepository
import com.base.domain.usecases.FetchDealerDetailCaracRdviUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchDealerDetailCaracRdviFactory : Function2<Scope, ParametersHolder, FetchDealerDetailCaracRdviUseCase> {
    /**
     * The parameters holder goes unused, so any arguments a caller passes have no effect on the
     * result.
     */
    override fun invoke(
		scope: Scope,
		params: ParametersHolder
	) = FetchDealerDetailCaracRdviUseCase(
		dealerRepository = scope.get<DealerRepository>()
	)
}
