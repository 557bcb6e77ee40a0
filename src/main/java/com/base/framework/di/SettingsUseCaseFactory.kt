/*
 * Creates a SettingsUseCase whose two dependencies Koin resolves from the scope by the types its
 * constructor declares.
 */
package com.base.framework.di

import com.base.domain.usecases.SettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsUseCaseFactory : Function2<Scope, ParametersHolder, SettingsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsUseCase = SettingsUseCase(scope.get(), scope.get())
}
