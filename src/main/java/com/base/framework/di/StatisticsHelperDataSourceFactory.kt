/*
 * Koin definition function that builds the statistics data source from the Android context and the
 * statistics helper held in the scope.
 */
package com.base.framework.di

import com.base.data.datasources.StatisticsHelperDataSource
import com.base.framework.datasources.impl.StatisticsHelperDataSourceImpl
import com.peldeto.mym.stats.StatisticsHelper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsHelperDataSourceFactory : Lambda<StatisticsHelperDataSource>(2), Function2<Scope, ParametersHolder, StatisticsHelperDataSource> {
    /**
     * androidContext() needs the context to have been registered when Koin was started; the
     * parameters holder is not read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = StatisticsHelperDataSourceImpl(scope.androidContext(), scope.get<StatisticsHelper>()) as StatisticsHelperDataSource
}
