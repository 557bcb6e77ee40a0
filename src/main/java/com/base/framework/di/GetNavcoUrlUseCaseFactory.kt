/*
 * Supplies Koin with a GetNavcoUrlUseCase whose single constructor dependency is looked up in the
 * requesting scope by type.
 */
package com.base.framework.di

import com.base.domain.usecases.GetNavcoUrlUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNavcoUrlUseCaseFactory :
    (Scope, ParametersHolder) -> GetNavcoUrlUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        GetNavcoUrlUseCase(
            scope.get(),
        )
}
