/*
 * Builds SmartphoneLocationDataSource from the application context of the Koin-registered
 * Application rather than the Application itself; the parameters holder is unused and each call
 * constructs a new data source.
 */
package com.base.framework.di

import com.base.framework.datasources.impl.SmartphoneLocationDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmartphoneLocationDataSourceFactory : Function2<Scope, ParametersHolder, SmartphoneLocationDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmartphoneLocationDataSource =
        SmartphoneLocationDataSource(scope.androidApplication().applicationContext)
}
