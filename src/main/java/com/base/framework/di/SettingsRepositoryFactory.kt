/*
 * Builds the settings repository for Koin from two data sources resolved in the scope: the shared
 * preference source and the database source for connected services.
 */
package com.base.framework.di

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.data.repositories.impl.SettingsRepositoryImpl
import com.base.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository {
        // Arguments keep the constructor's order.
        return SettingsRepositoryImpl(
            scope.get<SharedPreferenceDataSource>(),
            scope.get<DBServicesConnectedDataSource>(),
        )
    }
}
