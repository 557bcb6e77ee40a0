/*
 * Builds the DBUserCarUINDataSource for Koin by wrapping a UserCarUINDAO, resolved from the
 * calling scope, in DBUserCarUINDataSourceImpl.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBUserCarUINDataSource
import com.base.framework.datasources.impl.db.DBUserCarUINDataSourceImpl
import com.peldeto.mmx.userprofile.implementation.dao.UserCarUINDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbUserCarUinDataSourceSingle: (Scope, ParametersHolder) -> DBUserCarUINDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DBUserCarUINDataSource {
        // Koin throws at resolution time if no UserCarUINDAO definition is reachable from this
        // scope.
        return DBUserCarUINDataSourceImpl(scope.get<UserCarUINDAO>())
    }
}
