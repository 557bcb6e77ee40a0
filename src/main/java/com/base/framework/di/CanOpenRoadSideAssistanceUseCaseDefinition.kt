/*
 * Builds a CanOpenRoadSideAssistanceUseCase for Koin by resolving a CarRepository, a
 * UserRepository and a SharedPreferencesHelper from the given scope and passing them positionally
 * to its constructor.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CanOpenRoadSideAssistanceUseCase
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, the object itself has the shape of a Koin
 * definition lambda and can be passed wherever one is expected.
 */
internal object CanOpenRoadSideAssistanceUseCaseDefinition : Function2<Scope, ParametersHolder, CanOpenRoadSideAssistanceUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = CanOpenRoadSideAssistanceUseCase(
        scope.get<CarRepository>(),
        scope.get<UserRepository>(),
        scope.get<SharedPreferencesHelper>(),
    )
}
