/*
 * Supplies Koin with a ServicesConnectedRepository backed by the database data source for
 * connected services, resolved from the calling scope on each invocation.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.data.repositories.impl.ServicesConnectedRepositoryImpl
import com.base.domain.repository.ServicesConnectedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject ServicesConnectedRepository */
internal object ServicesConnectedRepositoryFactory :
        Function2<Scope, ParametersHolder, ServicesConnectedRepository> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ): ServicesConnectedRepository {
        // scope.get throws if DBServicesConnectedDataSource is not declared, so this repository
        // depends on that database definition being loaded.
        return ServicesConnectedRepositoryImpl(scope.get<DBServicesConnectedDataSource>())
    }
}
