/*
 * Builds a SaveUserClosedPromotedServiceCardUseCase for Koin from the shared preference repository
 * and GetSelectedVinUseCase, both taken from the given scope. Parameters are ignored.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.SaveUserClosedPromotedServiceCardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveUserClosedPromotedServiceCardUseCaseDefinition : (Scope, ParametersHolder) -> SaveUserClosedPromotedServiceCardUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUserClosedPromotedServiceCardUseCase {
        // GetSelectedVinUseCase comes from the scope, so it must have its own definition there, or
        // get throws and no instance is built.
        return SaveUserClosedPromotedServiceCardUseCase(
            sharedPreferenceRepository = scope.get(SharedPreferenceRepository::class),
            getSelectedVinUseCase = scope.get(GetSelectedVinUseCase::class)
        )
    }
}
