/*
 * Supplies a SaveCultureUseCase to Koin, resolving its three constructor dependencies from the
 * scope by their parameter types.
 */
package com.base.framework.di

import com.base.domain.usecases.SaveCultureUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveCultureUseCaseFactory : Function2<Scope, ParametersHolder, SaveCultureUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveCultureUseCase = SaveCultureUseCase(scope.get(), scope.get(), scope.get())
}
