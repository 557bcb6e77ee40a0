/*
 * Builds the CultureConfigurationServiceDataSource for Koin from one scoped dependency and the
 * application object registered with Koin.
 */
package com.base.framework.di

import com.base.data.datasources.CultureConfigurationServiceDataSource
import com.base.framework.datasources.impl.CultureConfigurationServiceDataSourceImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CultureConfigurationServiceDataSourceDefinition :
    Function2<Scope, ParametersHolder, CultureConfigurationServiceDataSource> {
    /**
     * The first argument is inferred from the type of the constructor's first parameter, and the
     * second is the Application itself rather than a plain Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CultureConfigurationServiceDataSourceImpl(
        scope.get(),
        scope.androidApplication()
    )
}
