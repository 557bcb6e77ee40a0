/*
 * Creates SettingsUtils from the Application registered with Koin; each call constructs a new
 * object, so reuse depends on the factory's registration.
 */
package com.base.framework.di

import com.base.utils.SettingsUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsUtilsFactory : Function2<Scope, ParametersHolder, SettingsUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsUtils =
        SettingsUtils(scope.androidApplication())
}
