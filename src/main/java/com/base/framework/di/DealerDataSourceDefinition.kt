/*
 * Provides a DealerDataSource whose only dependency is the Android context registered with Koin.
 */
package com.base.framework.di

import com.base.data.datasources.DealerDataSource
import com.base.framework.datasources.impl.DealerDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealerDataSourceDefinition : Function2<Scope, ParametersHolder, DealerDataSource> {
    /**
     * The declared return type exposes the instance as the DealerDataSource interface, not as the
     * implementation class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DealerDataSource =
        DealerDataSourceImpl(scope.androidContext())
}
