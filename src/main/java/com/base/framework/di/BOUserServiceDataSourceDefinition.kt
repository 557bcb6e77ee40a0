package com.base.framework.di

import com.base.data.datasources.BOUserServiceDataSource
import com.base.framework.datasources.impl.BOUserServiceDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BOUserServiceDataSourceDefinition : Function2<Scope, ParametersHolder, BOUserServiceDataSource> {
    /**
     * Named arguments keep each dependency tied to its parameter. Every p1.get() must have a
     * matching definition in the graph.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = BOUserServiceDataSourceImpl(
        context = p1.androidContext(),
        bOUserService = p1.get(),
        dbUserDataSource = p1.get(),
        dbCarDataSource = p1.get(),
        operationDAO = p1.get(),
        bus = p1.get()
    )
}
