/*
 * Builds an IsEvRoutingAppCardShownUseCase for Koin from the car and shared preference
 * repositories in the given scope. Parameters are not read.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.evroutingapp.IsEvRoutingAppCardShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsEvRoutingAppCardShownUseCaseDefinition : (Scope, ParametersHolder) -> IsEvRoutingAppCardShownUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsEvRoutingAppCardShownUseCase {
        // The car repository is resolved first, so if it has no definition, get throws before the
        // preference repository is looked up.
        return IsEvRoutingAppCardShownUseCase(
            carRepository = scope.get(CarRepository::class),
            sharedPreferenceRepository = scope.get(SharedPreferenceRepository::class)
        )
    }
}
