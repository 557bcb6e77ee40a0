/*
 * Wires ShowNotificationUseCase with the NotificationRepository resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.NotificationRepository
import com.base.domain.usecases.ShowNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowNotificationUseCaseDefinition: Function2<Scope, ParametersHolder, ShowNotificationUseCase> {
    /**
     * The use case depends only on the NotificationRepository interface; which implementation it
     * gets depends on that binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShowNotificationUseCase =
        ShowNotificationUseCase(scope.get<NotificationRepository>())
}
