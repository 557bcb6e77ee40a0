/*
 * Koin definition function that returns a newly constructed cookie-manager data source, which
 * needs nothing from the scope or the parameters.
 */
package com.base.framework.di

import com.base.data.datasources.CookieManagerDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieManagerDataSourceFactory : Lambda<CookieManagerDataSource>(2), Function2<Scope, ParametersHolder, CookieManagerDataSource> {
    override fun invoke(scope: Scope, it: ParametersHolder) = CookieManagerDataSource()
}
