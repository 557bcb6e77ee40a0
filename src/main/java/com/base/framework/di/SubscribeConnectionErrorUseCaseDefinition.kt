/*
 * Provides SubscribeConnectionErrorUseCase to Koin, wired to the CarProtocolRepository available
 * in the resolving scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarProtocolRepository
import com.base.domain.usecases.SubscribeConnectionErrorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [SubscribeConnectionErrorUseCase]
 * via Koin injection
 */
internal object SubscribeConnectionErrorUseCaseDefinition : (Scope, ParametersHolder) -> SubscribeConnectionErrorUseCase {
    /**
     * Ignores caller parameters; throws at lookup if CarProtocolRepository has no reachable
     * definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SubscribeConnectionErrorUseCase =
        SubscribeConnectionErrorUseCase(scope.get<CarProtocolRepository>())
}
