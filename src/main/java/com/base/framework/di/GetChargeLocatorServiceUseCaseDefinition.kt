/*
 * Supplies Koin with GetChargeLocatorServiceUseCase, built around the SharedPreferenceRepository
 * obtained from the scope doing the lookup.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetChargeLocatorServiceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [GetChargeLocatorServiceUseCase]
 * via Koin injection
 */
internal object GetChargeLocatorServiceUseCaseDefinition : (Scope, ParametersHolder) -> GetChargeLocatorServiceUseCase {
    /**
     * A missing SharedPreferenceRepository definition makes this lookup throw, so that repository
     * must be registered first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetChargeLocatorServiceUseCase =
        GetChargeLocatorServiceUseCase(scope.get<SharedPreferenceRepository>())
}
