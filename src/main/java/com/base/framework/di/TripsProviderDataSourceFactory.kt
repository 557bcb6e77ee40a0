/*
 * Koin definition function that builds the trips data source from the application object and the
 * trips provider registered in the scope.
 */
package com.base.framework.di

import android.content.Context
import com.base.data.datasources.TripsProviderDataSource
import com.base.framework.datasources.impl.TripsProviderDataSourceImpl
import com.peldeto.mym.activity.trips.TripsProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsProviderDataSourceFactory : Lambda<TripsProviderDataSource>(2), Function2<Scope, ParametersHolder, TripsProviderDataSource> {
    /**
     * The application is passed as the Context, so the data source holds the process-wide context
     * rather than an activity. The result is upcast to the interface.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = TripsProviderDataSourceImpl(
      scope.androidApplication() as Context,
      scope.get<TripsProvider>()
    ) as TripsProviderDataSource
}
