/*
 * Constructs a GetIsCarProtocolConnectedObservableUseCase from the CarProtocolRepository resolved
 * through the supplied scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarProtocolRepository
import com.base.domain.usecases.GetIsCarProtocolConnectedObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsCarProtocolConnectedObservableFactory : Function2<Scope, ParametersHolder, GetIsCarProtocolConnectedObservableUseCase> {
	/**
	 * The parameters holder is unused. Only the type lookup decides which repository is injected.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	) = GetIsCarProtocolConnectedObservableUseCase(
		carProtocolRepository = scope.get<CarProtocolRepository>()
	)
}
