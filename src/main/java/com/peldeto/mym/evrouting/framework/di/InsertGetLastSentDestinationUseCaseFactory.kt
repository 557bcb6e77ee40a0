/*
 * Builds an InsertGetLastSentDestinationUseCase for Koin from the EV routing and car repositories
 * in the calling scope.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.CarRepository
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import com.peldeto.mym.evrouting.domain.usecases.InsertGetLastSentDestinationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsertGetLastSentDestinationUseCaseFactory : Function2<Scope, ParametersHolder, InsertGetLastSentDestinationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsertGetLastSentDestinationUseCase {
        // EVRoutingRepository and then CarRepository are passed by position, and a failed lookup
        // of either one propagates to whoever requested the use case.
        return InsertGetLastSentDestinationUseCase(scope.get(EVRoutingRepository::class, null, null), scope.get(CarRepository::class, null, null))
    }
}
