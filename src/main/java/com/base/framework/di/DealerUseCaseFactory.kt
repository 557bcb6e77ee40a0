/*
 * Builds a DealerUseCase; each of the three scope.get() calls infers its type from the constructor
 * parameter it fills.
 */
package com.base.framework.di

import com.base.domain.usecases.DealerUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealerUseCaseFactory : Function2<Scope, ParametersHolder, DealerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DealerUseCase = DealerUseCase(scope.get(), scope.get(), scope.get())
}
