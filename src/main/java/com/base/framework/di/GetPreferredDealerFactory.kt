/*
 * Creates a GetPreferredDealerUseCase from a DealerRepository and a UserRepository resolved from
 * the scope.
 */
package com.base.framework.di

import com.base.domain.repository.DealerRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetPreferredDealerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPreferredDealerFactory : Function2<Scope, ParametersHolder, GetPreferredDealerUseCase> {
	/**
	 * The dealer repository is looked up before the user repository. Neither lookup reads params.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	) = GetPreferredDealerUseCase(
		dealerRepository = scope.get<DealerRepository>(),
		userRepository = scope.get<UserRepository>()
	)
}
