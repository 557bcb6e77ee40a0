/*
 * Creates a FontManager bound to the Android Application taken from the Koin scope.
 */
package com.base.framework.di

import com.base.utils.FontManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FontManagerSingleDefinition : Function2<Scope, ParametersHolder, FontManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FontManager {
        // The Application context is passed rather than an Activity, so the manager holds no
        // screen.
        return FontManager(scope.androidApplication())
    }
}
