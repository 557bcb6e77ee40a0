package com.base.framework.di

import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.framework.datasources.impl.db.DBServicesConnectedDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DBServicesConnectedDataSourceDefinition :
    Function2<Scope, ParametersHolder, DBServicesConnectedDataSource> {
    /**
     * Named arguments keep the three DAOs matched to their parameters, even if the constructor
     * reorders them.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = DBServicesConnectedDataSourceImpl(
        carConnectedServicesDAO = p1.get(),
        offerConnectedServiceDAO = p1.get(),
        priceOfferConnectedServiceDAO = p1.get()
    )
}
