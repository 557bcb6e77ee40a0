/*
 * Creates UpdateCarInDBUseCase for Koin from the scoped CarRepository, the same dependency type
 * the add-car definition uses.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.UpdateCarInDBUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [UpdateCarInDBUseCase]
 * via Koin injection
 *
 */
internal object UpdateCarInDBUseCaseDefinition : (Scope, ParametersHolder) -> UpdateCarInDBUseCase {
    /**
     * Each invoke returns a new use case; the ParametersHolder is not consulted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateCarInDBUseCase =
        UpdateCarInDBUseCase(scope.get<CarRepository>())
}
