/*
 * Creates PhoneUtils from the Application registered with Koin; calling it when Koin has no
 * Android context throws instead of returning.
 */
package com.base.framework.di

import com.base.utils.PhoneUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneUtilsFactory : Function2<Scope, ParametersHolder, PhoneUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneUtils =
        PhoneUtils(scope.androidApplication())
}
