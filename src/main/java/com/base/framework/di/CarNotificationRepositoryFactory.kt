/*
 * Builds the car notification repository for Koin by resolving its data source from the current
 * scope and wrapping it in the implementation class.
 */
package com.base.framework.di

import com.base.data.datasources.CarNotificationDataSource
import com.base.data.repositories.impl.CarNotificationRepositoryImpl
import com.base.domain.repository.CarNotificationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2<Scope, ParametersHolder, T> has the same shape as a Koin definition, so this object
 * can stand in for a definition lambda.
 */
internal object CarNotificationRepositoryFactory : Function2<Scope, ParametersHolder, CarNotificationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CarNotificationRepository {
        return CarNotificationRepositoryImpl(
            scope.get<CarNotificationDataSource>(),
        )
    }
}
