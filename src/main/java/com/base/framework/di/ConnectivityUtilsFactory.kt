/*
 * Koin factory that wraps the scope's Application in a ConnectivityUtils, and it throws if Koin
 * was started without an Android context.
 */
package com.base.framework.di

import com.base.utils.ConnectivityUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityUtilsFactory : Function2<Scope, ParametersHolder, ConnectivityUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityUtils =
        ConnectivityUtils(scope.androidApplication())
}
