/*
 * Koin definition function that builds a ReleasePimsUseCase around the PimsRepository resolved
 * from the scope.
 */
package com.base.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.ReleasePimsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReleasePimsUseCaseDefinition : Function2<Scope, ParametersHolder, ReleasePimsUseCase> {
    /**
     * The call fails via scope.get when PimsRepository has no reachable definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ReleasePimsUseCase(
        scope.get<PimsRepository>(),
    )
}
