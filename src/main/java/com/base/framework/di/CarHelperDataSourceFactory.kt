/*
 * Koin definition function that creates the car-helper data source from the Android application
 * object held by the scope.
 */
package com.base.framework.di

import android.content.Context
import com.base.data.datasources.CarHelperDataSource
import com.base.framework.datasources.impl.CarHelperDataSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarHelperDataSourceFactory : Lambda<CarHelperDataSource>(2), Function2<Scope, ParametersHolder, CarHelperDataSource> {
    /**
     * androidApplication() throws if Koin was started without an application; the Context cast
     * only widens the type, and the parameters holder is unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = CarHelperDataSourceImpl(scope.androidApplication() as Context) as CarHelperDataSource
}
