/*
 * Builds RemovePrivacyNotificationUseCase for Koin from NotificationRepository, CarRepository and
 * GetPrivacyNotificationIdUseCase, all resolved from the requesting scope.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.NotificationRepository
import com.base.domain.usecases.GetPrivacyNotificationIdUseCase
import com.base.domain.usecases.RemovePrivacyNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemovePrivacyNotificationUseCaseFactory : Function2<Scope, ParametersHolder, RemovePrivacyNotificationUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemovePrivacyNotificationUseCase {
        // Resolving GetPrivacyNotificationIdUseCase goes through Koin again, so its own
        // SharedPreferenceRepository dependency must also be declared. Arguments follow
        // constructor order, with CarRepository last.
        return RemovePrivacyNotificationUseCase(scope.get<NotificationRepository>(), scope.get<GetPrivacyNotificationIdUseCase>(), scope.get<CarRepository>())
    }
}
