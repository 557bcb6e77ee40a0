/*
 * Supplies Koin with a GetIDTokenUseCase backed by the PimsRepository resolved from the calling
 * scope.
 */
package com.base.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.GetIDTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject GetIDTokenUseCase */
internal object GetIDTokenUseCaseFactory:
        Function2<Scope, ParametersHolder, GetIDTokenUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIDTokenUseCase {
        // scope.get throws if no PimsRepository definition is available.
        return GetIDTokenUseCase(scope.get<PimsRepository>())
    }
}
