/*
 * Creates an IsVinO2XVehicleUseCase from two dependencies that Koin resolves from the current
 * scope by their declared parameter types.
 */
package com.base.framework.di

import com.base.domain.usecases.IsVinO2XVehicleUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsVinO2XVehicleUseCaseFactory : Function2<Scope, ParametersHolder, IsVinO2XVehicleUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsVinO2XVehicleUseCase = IsVinO2XVehicleUseCase(scope.get(), scope.get())
}
