/*
 * Builds a NotificationSettingUseCase for Koin entirely from scope lookups.
 */
package com.base.framework.di

import com.base.domain.usecases.NotificationSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSettingUseCaseFactory : Function2<Scope, ParametersHolder, NotificationSettingUseCase> {
    /**
     * Each of the six dependencies is resolved by the type of the constructor parameter it fills;
     * ParametersHolder goes unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingUseCase = NotificationSettingUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
