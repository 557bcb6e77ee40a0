/*
 * Creates an IsMileageUnitChangedUseCase for Koin, resolving its single dependency from the scope.
 */
package com.base.framework.di

import com.base.domain.usecases.IsMileageUnitChangedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsMileageUnitChangedUseCaseFactory : (Scope, ParametersHolder) -> IsMileageUnitChangedUseCase {
    /**
     * The scope.get() type comes from the constructor parameter, and any passed parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        IsMileageUnitChangedUseCase(
            scope.get(),
        )
}
