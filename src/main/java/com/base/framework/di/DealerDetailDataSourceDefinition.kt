/*
 * Creates the local dealer detail data source around the dealer details DAO, which must be
 * registered in the same Koin graph.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBDealerDetailDataSource
import com.base.framework.datasources.impl.db.DBDealerDetailDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerDetailDataSourceDefinition : Function2<Scope, ParametersHolder, DBDealerDetailDataSource> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): DBDealerDetailDataSource =
        DBDealerDetailDataSourceImpl(dealerDetailsDAO = scope.get())
}
