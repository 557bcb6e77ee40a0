/*
 * Builds an AddVehicleUseCase for Koin, as a function of scope and parameters, taking its one
 * dependency from the scope by type.
 */
package com.base.framework.di

import com.base.domain.usecases.utility.AddVehicleUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddVehicleUseCaseFactory : Function2<Scope, ParametersHolder, AddVehicleUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddVehicleUseCase = AddVehicleUseCase(scope.get())
}
