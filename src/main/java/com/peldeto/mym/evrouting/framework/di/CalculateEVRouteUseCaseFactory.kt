/*
 * Builds a CalculateEVRouteUseCase for Koin by resolving its two repositories from the scope it is
 * called with.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import com.peldeto.mym.evrouting.domain.usecases.CalculateEVRouteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateEVRouteUseCaseFactory : Function2<Scope, ParametersHolder, CalculateEVRouteUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalculateEVRouteUseCase {
        // Arguments are positional, so EVRoutingRepository goes first and CarRepository second,
        // each looked up without a qualifier.
        return CalculateEVRouteUseCase(scope.get(EVRoutingRepository::class, null, null), scope.get(CarRepository::class, null, null))
    }
}
