/*
 * Supplies Koin with a GetUserCarUseCase that gets its data from the CarRepository in the calling
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.usecases.GetUserCarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject GetUserCarUseCase */
internal object GetUserCarUseCaseFactory :
        Function2<Scope, ParametersHolder, GetUserCarUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserCarUseCase {
        // If no CarRepository definition is reachable, scope.get throws.
        return GetUserCarUseCase(scope.get<CarRepository>())
    }
}
