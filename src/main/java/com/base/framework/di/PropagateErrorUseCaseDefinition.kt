/*
 * Builds a PropagateErrorUseCase over an error repository looked up in the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.PropagateErrorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PropagateErrorUseCase] class for koin injection.
 *
 */
internal object PropagateErrorUseCaseDefinition : Function2<Scope, ParametersHolder, PropagateErrorUseCase> {
    /**
     * A single type-inferred lookup fills errorRepository. The ParametersHolder is unused.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = PropagateErrorUseCase(
        errorRepository = _scope.get()
    )
}
