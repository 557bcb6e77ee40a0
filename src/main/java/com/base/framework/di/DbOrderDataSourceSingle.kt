/*
 * Builds the database order data source for Koin by wrapping the scope's OrderDAO in
 * DBOrderDataSourceImpl.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBOrderDataSource
import com.base.framework.datasources.impl.db.DBOrderDataSourceImpl
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbOrderDataSourceSingle: (Scope, ParametersHolder) -> DBOrderDataSource {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DBOrderDataSource {
        // The car data source definition resolves the same OrderDAO key, so both take OrderDAO
        // from one definition.
        return DBOrderDataSourceImpl(scope.get<OrderDAO>())
    }
}
