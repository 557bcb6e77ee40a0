/*
 * Koin definition function that builds the navigation data source from a Context and the PIMS
 * interface, both looked up in the scope.
 */
package com.base.framework.di

import android.content.Context
import com.base.data.datasources.pims.PimsMMXCEANavigationDataSource
import com.base.framework.datasources.impl.pims.PimsMMXCEANavigationDataSourceImpl
import com.obreno.pims.pims.PIMSInterface
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PimsMMXCEANavigationDataSourceFactory : Lambda<PimsMMXCEANavigationDataSource>(2), Function2<Scope, ParametersHolder, PimsMMXCEANavigationDataSource> {
    /**
     * Context is resolved by type through get, so a Context definition must be available in the
     * scope; the PIMS interface must likewise be registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = PimsMMXCEANavigationDataSourceImpl(
      scope.get<Context>(),
      scope.get<PIMSInterface>()
    ) as PimsMMXCEANavigationDataSource
}
