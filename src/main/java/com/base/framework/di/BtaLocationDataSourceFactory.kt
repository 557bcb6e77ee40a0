/*
 * Builds a BTALocationDataSource for Koin by resolving all eight constructor arguments from the
 * given scope, each looked up by the type of its constructor parameter, so every one of those
 * types must be declared in Koin; parameters passed at injection are unused.
 */
package com.base.framework.di

import com.base.data.datasources.BTALocationDataSource
import com.base.framework.datasources.impl.BTALocationDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BtaLocationDataSourceFactory : Function2<Scope, ParametersHolder, BTALocationDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BTALocationDataSource {
        return BTALocationDataSourceImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
