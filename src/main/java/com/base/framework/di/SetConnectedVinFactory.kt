/*
 * Builds a SetConnectedVinUseCase around the CarProtocolRepository resolved from the scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarProtocolRepository
import com.base.domain.usecases.SetConnectedVinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetConnectedVinFactory : Function2<Scope, ParametersHolder, SetConnectedVinUseCase> {
	/**
	 * params is unused. VehicleDataAccessFactory requests this use case third.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	) = SetConnectedVinUseCase(
		carProtocolRepository = scope.get<CarProtocolRepository>()
	)
}
