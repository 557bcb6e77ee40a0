/*
 * Builds a SaveSettingsUseCase for Koin; its single dependency comes from the scope, and passed
 * parameters are unused.
 */
package com.base.framework.di

import com.base.domain.usecases.SaveSettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveSettingsUseCaseFactory : Function2<Scope, ParametersHolder, SaveSettingsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSettingsUseCase = SaveSettingsUseCase(scope.get())
}
