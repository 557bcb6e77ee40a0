package com.base.framework.di

import com.base.data.datasources.BOUserServiceDataSource
import com.base.framework.datasources.impl.BOUserServiceDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BOUserServiceDataSourceDefinition : Function2<Scope, ParametersHolder, BOUserServiceDataSource> {
    /**
     * Named arguments keep each dependency tied to its parameter. Every scope.get() must have a
     * matching definition in the graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = BOUserServiceDataSourceImpl(
        context = scope.androidContext(),
        bOUserService = scope.get(),
        dbUserDataSource = scope.get(),
        dbCarDataSource = scope.get(),
        operationDAO = scope.get(),
        bus = scope.get()
    )
}
