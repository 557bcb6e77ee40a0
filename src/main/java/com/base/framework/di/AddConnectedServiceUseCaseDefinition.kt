/*
 * Builds AddConnectedServiceUseCase for Koin by resolving its single ServicesConnectedRepository
 * dependency from the calling scope.
 */
package com.base.framework.di

import com.base.domain.repository.ServicesConnectedRepository
import com.base.domain.usecases.AddConnectedServiceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [AddConnectedServiceUseCase]
 * via Koin injection
 */
internal object AddConnectedServiceUseCaseDefinition : (Scope, ParametersHolder) -> AddConnectedServiceUseCase {
    /**
     * Resolution throws if no ServicesConnectedRepository is registered in or visible from this
     * scope; caller parameters are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddConnectedServiceUseCase =
        AddConnectedServiceUseCase(scope.get<ServicesConnectedRepository>())
}
