/*
 * Creates a GetDistanceToMiUseCase whose only dependency, the unit service repository, comes from
 * the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetDistanceToMiUseCase] class for koin injection.
 *
 */
internal object GetDistanceToMiUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetDistanceToMiUseCase> {
    /**
     * The caller-supplied parameters are unused, so every build resolves its single input by type
     * from the scope alone.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetDistanceToMiUseCase(unitServiceRepository = _scope.get())
}
