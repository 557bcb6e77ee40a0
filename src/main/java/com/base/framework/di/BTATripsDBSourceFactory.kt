/*
 * Koin factory that builds the database BTA trips data source from the trip DAO, alert DAO and
 * trip category source in the scope; the parameters are unused.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBBTATripsDataSource
import com.base.framework.datasources.impl.db.DBBTATripsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BTATripsDBSourceFactory : Function2<Scope, ParametersHolder, DBBTATripsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DBBTATripsDataSource = DBBTATripsDataSourceImpl(
        tripDAO = scope.get(),
        alertDAO = scope.get(),
        dbTripCategoryDataSource = scope.get()
    )
}
