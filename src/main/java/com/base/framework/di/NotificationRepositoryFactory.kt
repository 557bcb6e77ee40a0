/*
 * Builds the notification repository for Koin, resolving the notification data source from the
 * scope and passing it to the implementation's constructor.
 */
package com.base.framework.di

import com.base.data.datasources.NotificationDataSource
import com.base.data.repositories.impl.NotificationRepositoryImpl
import com.base.domain.repository.NotificationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryFactory : Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository {
        // Call-time parameters are not used.
        return NotificationRepositoryImpl(
            scope.get<NotificationDataSource>(),
        )
    }
}
