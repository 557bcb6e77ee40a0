/*
 * Koin definition function that builds a LikeAppDialogUseCase from a SharedPreferenceRepository
 * and a LikeAppDialogRepository taken from the scope.
 */
package com.base.framework.di

import com.base.domain.repository.LikeAppDialogRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.LikeAppDialogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LikeAppDialogUseCaseDefinition : Function2<Scope, ParametersHolder, LikeAppDialogUseCase> {
    /**
     * The two repositories are passed positionally, in the constructor's order.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = LikeAppDialogUseCase(
        scope.get<SharedPreferenceRepository>(),
        scope.get<LikeAppDialogRepository>(),
    )
}
