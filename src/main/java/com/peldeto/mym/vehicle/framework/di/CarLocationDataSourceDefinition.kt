/*
 * Builds the car location data source for Koin by resolving its three dependencies from the
 * calling scope and handing them to the implementation constructor.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.data.datasources.CarLocationDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.framework.datasources.impl.CarLocationDataSourceImpl
import com.base.framework.datasources.impl.SmartphoneLocationDataSource
import com.base.utils.MapUtils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarLocationDataSourceDefinition :
    Function2<Scope, ParametersHolder, CarLocationDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CarLocationDataSource {
        // The parameters holder is never read, so callers cannot override any of these three
        // dependencies per request.
        return CarLocationDataSourceImpl(
            scope.get<SmartphoneLocationDataSource>(),
            scope.get<MapUtils>(),
            scope.get<DBCarDataSource>()
        )
    }
}
