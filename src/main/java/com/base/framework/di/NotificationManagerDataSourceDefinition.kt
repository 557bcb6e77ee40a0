package com.base.framework.di

import com.base.data.datasources.NotificationManagerDataSource
import com.base.framework.datasources.impl.NotificationManagerDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationManagerDataSourceDefinition :
    Function2<Scope, ParametersHolder, NotificationManagerDataSource> {
    /**
     * The constructor takes the resolved dependency first and the context second. Swapping them
     * changes which type scope.get() infers.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationManagerDataSource =
        NotificationManagerDataSourceImpl(scope.get(), scope.androidContext())
}
