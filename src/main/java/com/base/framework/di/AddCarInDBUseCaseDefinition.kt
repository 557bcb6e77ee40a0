/*
 * Gives Koin a factory that builds AddCarInDBUseCase from whatever CarRepository the resolving
 * scope holds.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.AddCarInDBUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [AddCarInDBUseCase]
 * via Koin injection
 *
 */
internal object AddCarInDBUseCaseDefinition : (Scope, ParametersHolder) -> AddCarInDBUseCase {
    /**
     * The ParametersHolder is ignored, and each invoke constructs a fresh use case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddCarInDBUseCase =
        AddCarInDBUseCase(scope.get<CarRepository>())
}
