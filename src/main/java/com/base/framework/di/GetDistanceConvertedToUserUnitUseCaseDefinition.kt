/*
 * Instantiates GetDistanceConvertedToUserUnitUseCase for Koin, handing it the
 * UnitServiceRepository resolved from the requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.unit.GetDistanceConvertedToUserUnitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [GetDistanceConvertedToUserUnitUseCase]
 * via Koin injection
 *
 */
internal object GetDistanceConvertedToUserUnitUseCaseDefinition : (Scope, ParametersHolder) -> GetDistanceConvertedToUserUnitUseCase {
    /**
     * Runtime parameters are ignored, so every consumer gets a use case configured only by the
     * scoped UnitServiceRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetDistanceConvertedToUserUnitUseCase =
        GetDistanceConvertedToUserUnitUseCase(scope.get<UnitServiceRepository>())
}
