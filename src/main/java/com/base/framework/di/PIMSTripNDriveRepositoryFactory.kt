/*
 * Supplies Koin with a PIMSTripNDriveRepository that combines a PIMS data source with two other
 * repositories. As a result, this repository can only be resolved after BTATripsRepository and
 * UserRepository themselves resolve.
 */
package com.base.framework.di

import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.data.repositories.impl.PIMSTripNDriveRepositoryImpl
import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject PIMSTripNDriveRepository */
internal object PIMSTripNDriveRepositoryFactory :
        Function2<Scope, ParametersHolder, PIMSTripNDriveRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PIMSTripNDriveRepository {
        // The arguments are passed positionally as data source, trips repository, user repository.
        // Any lookup with no Koin definition throws before the implementation is constructed.
        return PIMSTripNDriveRepositoryImpl(
            scope.get<PIMSTripNDriveDataSource>(),
            scope.get<BTATripsRepository>(),
            scope.get<UserRepository>()
        )

    }
}
