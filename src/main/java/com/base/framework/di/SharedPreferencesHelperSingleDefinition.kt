/*
 * Supplies the SharedPreferencesHelper returned by its own getInstance accessor, given the
 * Application context.
 */
package com.base.framework.di

import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesHelperSingleDefinition :
    Function2<Scope, ParametersHolder, SharedPreferencesHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferencesHelper {
        // The Application context is passed, so the helper holds no Activity.
        return SharedPreferencesHelper.getInstance(scope.androidApplication())
    }
}
