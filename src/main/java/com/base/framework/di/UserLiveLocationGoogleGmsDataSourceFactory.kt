/*
 * Koin definition function that creates the user live-location data source from the application
 * object held by the scope.
 */
package com.base.framework.di

import android.content.Context
import com.base.data.datasources.UserLiveLocationGoogleGmsDataSource
import com.base.framework.datasources.impl.UserLiveLocationGoogleGmsDataSourceImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserLiveLocationGoogleGmsDataSourceFactory : Lambda<UserLiveLocationGoogleGmsDataSource>(2), Function2<Scope, ParametersHolder, UserLiveLocationGoogleGmsDataSource> {
    /**
     * Only the application is passed, so the data source is tied to the process-wide context and
     * not to any activity. androidApplication() throws if Koin was started without one.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = UserLiveLocationGoogleGmsDataSourceImpl(scope.androidApplication() as Context) as UserLiveLocationGoogleGmsDataSource
}
