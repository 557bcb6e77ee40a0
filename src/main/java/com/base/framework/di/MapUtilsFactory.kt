/*
 * Builds MapUtils from the Koin Application plus a second dependency that Koin resolves from the
 * scope by the type of MapUtils' second constructor parameter.
 */
package com.base.framework.di

import com.base.utils.MapUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapUtilsFactory : Function2<Scope, ParametersHolder, MapUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapUtils =
        MapUtils(scope.androidApplication(), scope.get())
}
