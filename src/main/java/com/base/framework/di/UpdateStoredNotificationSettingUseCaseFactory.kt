/*
 * Creates an UpdateStoredNotificationSettingUseCase for Koin, taking its single dependency from
 * the requesting scope.
 */
package com.base.framework.di

import com.base.domain.usecases.UpdateStoredNotificationSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateStoredNotificationSettingUseCaseFactory :
    (Scope, ParametersHolder) -> UpdateStoredNotificationSettingUseCase {
    /**
     * The type scope.get() resolves is inferred from the constructor parameter, and a missing
     * definition makes Koin throw.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        UpdateStoredNotificationSettingUseCase(scope.get())
}
