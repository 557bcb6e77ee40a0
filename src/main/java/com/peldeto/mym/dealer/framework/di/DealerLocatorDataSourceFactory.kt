/*
 * Koin definition body that builds the DealerLocatorDataSource implementation.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.data.datasources.DealerLocatorDataSource
import com.peldeto.mym.dealer.framework.datasources.impl.DealerLocatorDataSourceImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DealerLocatorDataSourceFactory : Function2<Scope, ParametersHolder, DealerLocatorDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DealerLocatorDataSource {
        // androidApplication() needs an Android context registered at Koin start. The application
        // context it passes is used for resource lookups, and the two database data sources come
        // from the scope by type.
        return DealerLocatorDataSourceImpl(scope.androidApplication(), scope.get(), scope.get())
    }
}
