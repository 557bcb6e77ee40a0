/*
 * Builds ResetButtonGetContractsUseCase from a ResetButtonRepository plus another use case,
 * GetContractsFromBOUseCase, both taken from the same scope.
 */
package com.base.framework.di

import com.base.domain.repository.ResetButtonRepository
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.ResetButtonGetContractsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [ResetButtonGetContractsUseCase]
 * via Koin injection
 *
 */
internal object ResetButtonGetContractsUseCaseDefinition : (Scope, ParametersHolder) -> ResetButtonGetContractsUseCase {
    /**
     * Resolving GetContractsFromBOUseCase triggers its own definition in turn, so both that
     * definition and ResetButtonRepository's must be registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ResetButtonGetContractsUseCase =
        ResetButtonGetContractsUseCase(
            scope.get<ResetButtonRepository>(),
            scope.get<GetContractsFromBOUseCase>()
        )
}
