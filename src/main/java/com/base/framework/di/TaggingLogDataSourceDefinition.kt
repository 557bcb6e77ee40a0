/*
 * Provides TaggingLogDataSource as a TaggingLogDataSourceImpl created from the Application.
 */
package com.base.framework.di

import com.base.data.datasources.TaggingLogDataSource
import com.base.framework.datasources.impl.TaggingLogDataSourceImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaggingLogDataSourceDefinition : Function2<Scope, ParametersHolder, TaggingLogDataSource> {
    /**
     * scope.androidApplication() needs the Koin start-up context to be an Application instance;
     * otherwise this resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaggingLogDataSource = TaggingLogDataSourceImpl(
        scope.androidApplication()
    )
}
