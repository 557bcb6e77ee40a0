/*
 * Builds the DBUserDataSource for Koin from a UserDAO and a UserContractDAO, both resolved from
 * the calling scope.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBUserDataSource
import com.base.framework.datasources.impl.db.DBUserDataSourceImpl
import com.peldeto.mmx.userprofile.implementation.dao.UserContractDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbUserDataSourceSingle: (Scope, ParametersHolder) -> DBUserDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DBUserDataSource {
        // If this definition supplies DBUserDataSource, a failure here also surfaces when the car
        // data source is resolved.
        return DBUserDataSourceImpl(scope.get<UserDAO>(), scope.get<UserContractDAO>())
    }
}
