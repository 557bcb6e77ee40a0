/*
 * Creates IsOtherNotificationEnableUseCase for Koin around the scope's
 * NotificationSettingRepository. GetSFIDUseCaseFactory depends on this use case, so it must be
 * registered alongside that definition.
 */
package com.base.framework.di

import com.base.domain.repository.NotificationSettingRepository
import com.base.domain.usecases.IsOtherNotificationEnableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsOtherNotificationEnableUseCaseFactory : Function2<Scope, ParametersHolder, IsOtherNotificationEnableUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsOtherNotificationEnableUseCase {
        return IsOtherNotificationEnableUseCase(scope.get<NotificationSettingRepository>())
    }
}
