/*
 * Supplies Koin with an UpdateMileageBoObservableUseCase, resolving its only dependency from the
 * scope and ignoring resolution parameters.
 */
package com.base.framework.di

import com.base.domain.usecases.UpdateMileageBoObservableUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateMileageBoObservableUseCaseFactory :
    (Scope, ParametersHolder) -> UpdateMileageBoObservableUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        UpdateMileageBoObservableUseCase(scope.get())
}
