/*
 * Builds the preferred-dealer local data source and passes it the preferred-dealer DAO, which is
 * resolved by type from the scope on each invocation.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.framework.datasources.impl.db.DBDealerPreferredDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerPreferredDataSourceDefinition : Function2<Scope, ParametersHolder, DBDealerPreferredDataSource> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): DBDealerPreferredDataSource = DBDealerPreferredDataSourceImpl(
        dealerPreferredDAO = scope.get()
    )
}
