/*
 * Gives Koin a DBServicesConnectedDataSource backed by three DAOs from the scope, each passed by
 * its parameter name.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.framework.datasources.impl.db.DBServicesConnectedDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DBServicesConnectedDataSourceDefinition :
    Function2<Scope, ParametersHolder, DBServicesConnectedDataSource> {
    /**
     * Every DAO type needs a definition in the graph, or resolution throws when this definition
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DBServicesConnectedDataSourceImpl(
        carConnectedServicesDAO = scope.get(),
        offerConnectedServiceDAO = scope.get(),
        priceOfferConnectedServiceDAO = scope.get()
    )
}
