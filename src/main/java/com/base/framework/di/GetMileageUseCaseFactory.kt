/*
 * Builds the mileage use case for Koin, handing it the unit service repository resolved from the
 * scope; call-time parameters are not used.
 */
package com.base.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.GetMileageUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMileageUseCaseFactory : Function2<Scope, ParametersHolder, GetMileageUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMileageUseCase {
        return GetMileageUseCase(
            scope.get<UnitServiceRepository>(),
        )
    }
}
