/*
 * Wires a GetCarBtaContractMappingUseCase to a CarRepository and a UserRepository, both taken from
 * the scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCarBtaContractMappingFactory : Function2<Scope, ParametersHolder, GetCarBtaContractMappingUseCase> {
    /**
     * The lookups run in argument order. If resolving CarRepository throws, UserRepository is
     * never requested.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GetCarBtaContractMappingUseCase(
        carRepository = scope.get<CarRepository>(),
        userRepository = scope.get<UserRepository>()
    )
}
